/*
 * Builds a JSON body from the caller's log text, adds city and user when they are absent, and
 * posts it in the background; the response goes to the callback given to the constructor.
 */
package cn.welravia.wisdom.city.bo;

import android.app.Activity;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 上报埋点日志：api/LogReportBo.reportLogs，参数 city_code、user、logs（日志数组）。
 */
public class LogReportBo {
	private final Activity mActivity;
	private final HttpCallBack<BaseResp> mCallBack;

	public LogReportBo(Activity activity, HttpCallBack<BaseResp> callBack) {
		mActivity = activity;
		mCallBack = callBack;
	}

	/**
	 * logsJson 为请求体对象（LogReportUtil 生成，含 city_code、user、logs）；
	 * 若是日志数组则包成 {"city_code","user","logs":[...]}。
	 */
	public void reportLogs(String logsJson) {
		JSONObject body;
		try {
			Object value = new JSONTokener(logsJson).nextValue();
			// A top-level object is used as the body; any other value, such as an array of logs,
			// is wrapped under logs, so [a,b] becomes {"logs":[a,b]} before the two fields are
			// added.
			body = value instanceof JSONObject ? (JSONObject) value : new JSONObject().put("logs", value);
			if (!body.has("city_code")) {
				body.put("city_code", Application.getCurrentCity());
			}
			if (!body.has("user")) {
				body.put("user", Application.getCurrentUser());
			}
		} catch (Exception e) {
			// Malformed text fails here on the caller's thread, and no request is sent.
			throw new IllegalArgumentException("bad log json: " + logsJson, e);
		}
		CommonStandardTask task = CommonStandardTask.newInstance(mCallBack, mActivity, null);
		task.setContentType("application/json;charset=UTF-8");
		task.setParams(Config.serverRoot() + "api/LogReportBo.reportLogs", body.toString(), "POST");
		task.execute();
	}
}
