/*
 * Common request path for the photo business objects. Each subclass fills a parameter map and
 * calls post, which adds the city code and mobile number, turns the map into a JSON body, and runs
 * a CommonStandardTask against the photo root URL plus the action name. respClass is handed to the
 * task as the response type, and the callback receives the result.
 */
package cn.welravia.external.photo.bo;

import android.content.Context;

import cn.welravia.external.photo.common.Constants;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.Map;

/**
 * 随手拍接口：以 JSON 请求体 POST 到 Constants.GET_SERVER_ROOT_URL() + action，
 * 请求体总带上地市（city_code）和手机号（mobile）。
 */
public abstract class BasePhotoBo {
	protected Context mContext;

	protected BasePhotoBo(Context context) {
		mContext = context;
	}

	protected void post(HttpCallBack<?> callBack, String action, Map<String, String> params,
			Class<?> respClass) {
		// These keys are written into the caller's map and overwrite any same-named entries the
		// subclass put in.
		params.put("city_code", ParamMgr.getInstance().getCityCode(mContext));
		params.put("mobile", ParamMgr.getInstance().getPhoneNumber(mContext));
		CommonStandardTask t = CommonStandardTask.newInstance(callBack, mContext, respClass);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(Constants.GET_SERVER_ROOT_URL() + action, JsonUtil.toJson(params), "");
		t.execute();
	}
}
