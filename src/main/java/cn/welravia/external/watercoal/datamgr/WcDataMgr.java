/*
 * Process-wide store of saved accounts per city, plus the current city code and user id that the
 * request classes read. refresh merges or replaces a city's list and sorts it by type, and
 * removeOne drops a single entry. getApps hands out the stored list itself, so callers must treat
 * it as read-only.
 */
package cn.welravia.external.watercoal.datamgr;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.welravia.external.watercoal.entity.AppEntity;
import cn.welravia.wisdom.base.DataManager;

/**
 * 我的缴费账户（按城市保存，按类型排序），以及当前城市和用户。
 * 列表每次修改都换成新的 List，已交给适配器的旧列表不被改动。
 */
public class WcDataMgr extends DataManager {
    private static WcDataMgr mInstance;

    private final Map<String, List<AppEntity>> mApps = new HashMap<String, List<AppEntity>>();
    private String cityCode;
    private String userId;

    /**
     * Compares type strings with null treated as empty, so untyped accounts come first. For
     * example, types "2", null, "0" sort to null, "0", "2". Collections.sort is stable, so
     * accounts of the same type keep their incoming order.
     */
    private static final Comparator<AppEntity> BY_TYPE = new Comparator<AppEntity>() {
        @Override
        public int compare(AppEntity a, AppEntity b) {
            String x = a.getApp_sub_type() == null ? "" : a.getApp_sub_type();
            String y = b.getApp_sub_type() == null ? "" : b.getApp_sub_type();
            return x.compareTo(y);
        }
    };

    /**
     * The context is not used. The first call creates the shared instance.
     */
    public static synchronized WcDataMgr newInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WcDataMgr();
        }
        return mInstance;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** 城市的账户列表，尚未加载时为 null */
    public List<AppEntity> getApps(String city) {
        return mApps.get(city);
    }

    /**
     * subType 为 null 时整体替换城市的列表；否则只替换该类型的账户，其余保留。
     */
    public void refresh(String city, String subType, List<AppEntity> apps) {
        // Example: old holds water A and power B, and refresh(city, "0", [water C, power D]) is
        // called. B is kept, only C is added (D is dropped because its type differs), and the sort
        // gives C, B. With subType null, old is ignored and every account in apps is kept. If apps
        // is null, the given type is cleared, or with subType null the city gets an empty list.
        List<AppEntity> result = new ArrayList<AppEntity>();
        List<AppEntity> old = mApps.get(city);
        if (subType != null && old != null) {
            for (AppEntity e : old) {
                if (!subType.equals(e.getApp_sub_type())) {
                    result.add(e);
                }
            }
        }
        if (apps != null) {
            for (AppEntity e : apps) {
                if (subType == null || subType.equals(e.getApp_sub_type())) {
                    result.add(e);
                }
            }
        }
        Collections.sort(result, BY_TYPE);
        mApps.put(city, result);
    }

    /**
     * Removes the first element equal to app. AppEntity does not override equals, so the instance
     * obtained from getApps must be passed. A city with no list is left unchanged.
     */
    public void removeOne(String city, AppEntity app) {
        List<AppEntity> old = mApps.get(city);
        if (old != null) {
            List<AppEntity> result = new ArrayList<AppEntity>(old);
            result.remove(app);
            mApps.put(city, result);
        }
    }
}
