/*
 * Posts queryWcConfig for a city and hands the reply, typed as BillResp, to the caller's callback.
 * The user comes from the shared WcDataMgr rather than from a parameter.
 */
package cn.welravia.external.watercoal.bo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.welravia.external.watercoal.datamgr.WcDataMgr;
import cn.welravia.external.watercoal.resp.BillResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 查询城市开通的缴费单位配置
 */
public class QueryWcInfoBo {
    private Context mContext;

    private QueryWcInfoBo(Context context) {
        mContext = context;
    }

    public static QueryWcInfoBo newInstance(Context context) {
        return new QueryWcInfoBo(context);
    }

    public void queryWcConfig(HttpCallBack<BaseResp> cb, String city) {
        // The user id is read from the WcDataMgr singleton at call time, so it reflects the latest
        // setUserId. A null id is sent as an empty string.
        String user = WcDataMgr.newInstance(mContext).getUserId();
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("city_code", city);
        p.put("user", user == null ? "" : user);
        WcHttp.post(mContext, cb, "queryWcConfig", p, BillResp.class);
    }
}
