/*
 * Builds the request bodies for deleting and saving an account and sends both through WcHttp.
 * Deletion reads the city and user from the shared WcDataMgr, while saving takes them as
 * parameters. In both requests a null user is sent as an empty string.
 */
package cn.welravia.external.watercoal.bo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.welravia.external.watercoal.datamgr.WcDataMgr;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 缴费账户的保存（新增或按缴费单位+户号更新）与删除
 */
public class AccountBo {

    /**
     * The caller's callback receives the reply directly. The city and user are whatever WcDataMgr
     * holds at call time, so setCityCode and setUserId must already have run.
     */
    public void deleteAccount(Context context, HttpCallBack<BaseResp> cb, String id) {
        WcDataMgr mgr = WcDataMgr.newInstance(context);
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("id", id);
        p.put("city_code", mgr.getCityCode());
        p.put("user", mgr.getUserId() == null ? "" : mgr.getUserId());
        WcHttp.post(context, cb, "deleteAccount", p, null);
    }

    /**
     * 保存账户，json 为账户字段（note_name、account_code、balance…）。保存成功后通知
     * WcDataMgr 的观察者重新加载列表。
     */
    public void saveAccount(final Context context, String userId, String city, String arId,
            String json) {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("city_code", city);
        p.put("user", userId == null ? "" : userId);
        p.put("ar_id", arId);
        p.put("account", json);
        // The save result never reaches the caller. Progress and network errors are ignored, and a
        // failed reply does nothing.
        WcHttp.post(context, new HttpCallBack<BaseResp>() {
            @Override
            public void progress(Object... o) {
            }

            @Override
            public void onNetWorkError() {
            }

            @Override
            public void call(BaseResp resp) {
                if (resp.isSuccess()) {
                    WcDataMgr.newInstance(context).notifyDataSetChanged();
                }
            }
        }, "saveAccount", p, null);
    }
}
