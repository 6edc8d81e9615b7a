/*
 * Allows only one queryWc request at a time per instance. The searching flag is set before posting
 * and stays set until the caller calls searchEnd.
 */
package cn.welravia.external.watercoal.bo;

import android.app.Activity;

import cn.welravia.external.watercoal.request.WcRequest;
import cn.welravia.external.watercoal.resp.WcResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 实时查询户号的户名、欠费和余额。一次查询未结束（searchEnd）前不再发起新的查询。
 */
public class WcSearchBo {
    private boolean searching;

    public void queryWc(Activity activity, WcRequest request, HttpCallBack<BaseResp> cb) {
        // A call made while a lookup is outstanding is dropped without invoking the callback. If
        // searchEnd is never called, this instance sends nothing more.
        if (searching) {
            return;
        }
        searching = true;
        WcHttp.post(activity, cb, "queryWc", request.toParams(), WcResp.class);
    }

    public void searchEnd() {
        searching = false;
    }
}
