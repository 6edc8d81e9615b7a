/*
 * Posts the queryBills request for a city and user and hands the reply, typed as
 * PersionalBillsResp, to the caller's callback. Each instance uses the context it was given in
 * newInstance.
 */
package cn.welravia.external.watercoal.bo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.welravia.external.watercoal.resp.PersionalBillsResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 查询用户在某城市的缴费账户
 */
public class PersionalBillsBo {
    private Context mContext;

    private PersionalBillsBo(Context context) {
        mContext = context;
    }

    public static PersionalBillsBo newInstance(Context context) {
        return new PersionalBillsBo(context);
    }

    /**
     * A null user is sent as an empty string. The city is sent as given.
     */
    public void queryBills(String city, String userId, HttpCallBack<BaseResp> cb) {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("city_code", city);
        p.put("user", userId == null ? "" : userId);
        WcHttp.post(mContext, cb, "queryBills", p, PersionalBillsResp.class);
    }
}
