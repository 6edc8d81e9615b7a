/*
 * Every request in AccountBo, PersionalBillsBo, QueryWcInfoBo and WcSearchBo is sent through post.
 * It wraps the callback and response class in a CommonStandardTask, sets a JSON content type, and
 * posts the serialized params.
 */
package cn.welravia.external.watercoal.bo;

import android.content.Context;

import java.util.Map;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;

/**
 * 水电煤接口：POST JSON 到 serverRoot + "wc/" + 接口名
 */
final class WcHttp {
    private WcHttp() {
    }

    static void post(Context context, HttpCallBack<?> cb, String call,
            Map<String, Object> params, Class<?> respClass) {
        CommonStandardTask task = CommonStandardTask.newInstance(cb, context, respClass);
        task.setContentType("application/json;charset=UTF-8");
        // The call name follows "wc/". For example, call "queryBills" posts to serverRoot() +
        // "wc/queryBills".
        task.setParams(BaseConfig.serverRoot() + "wc/" + call, JsonUtil.toJson(params), "POST");
        task.execute();
    }
}
