/*
 * Process-wide cache of payment units keyed by city code, filled by refresh and read by type or by
 * ar_id. The singleton is created on the first newInstance call, and the context argument is not
 * used. An unknown city yields an empty list from getWcConfig and null from getWcInfoById.
 */
package cn.welravia.external.watercoal.datamgr;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.welravia.external.watercoal.entity.WcInfo;
import cn.welravia.wisdom.base.DataManager;

/**
 * 各城市开通的缴费单位配置
 */
public class WcConfigMgr extends DataManager {
    private static WcConfigMgr mInstance;

    private final Map<String, List<WcInfo>> mConfigs = new HashMap<String, List<WcInfo>>();

    public static synchronized WcConfigMgr newInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WcConfigMgr();
        }
        return mInstance;
    }

    public void refresh(String city, List<WcInfo> list) {
        // Copies the given list, so later changes to the caller's list do not reach the cache. The
        // list must not be null. A second refresh for the same city replaces the first.
        mConfigs.put(city, new ArrayList<WcInfo>(list));
    }

    /** 某类型（"0" 水、"1" 电、"2" 燃气）的缴费单位，没有时为空列表 */
    public List<WcInfo> getWcConfig(String city, String subType) {
        List<WcInfo> result = new ArrayList<WcInfo>();
        List<WcInfo> all = mConfigs.get(city);
        if (all != null) {
            for (WcInfo info : all) {
                // subType must not be null because equals is called on it. Units whose type is
                // null never match.
                if (subType.equals(info.getApp_sub_type())) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    public WcInfo getWcInfoById(String city, String arId) {
        List<WcInfo> all = mConfigs.get(city);
        if (all != null) {
            for (WcInfo info : all) {
                // Returns the first unit with a matching ar_id. Units with a null ar_id are
                // skipped, so a null arId finds nothing.
                if (info.getAr_id() != null && info.getAr_id().equals(arId)) {
                    return info;
                }
            }
        }
        return null;
    }
}
