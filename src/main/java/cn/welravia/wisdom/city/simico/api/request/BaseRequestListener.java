/*
 * Abstract callback that BaseRequest.deliverResponse drives; subclasses supply the success and
 * failure handlers, and onRequestFinish is an optional empty hook.
 */
package cn.welravia.wisdom.city.simico.api.request;

import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import android.text.TextUtils;

/**
 * 接口请求回调：状态 "200" 走 onRequestSuccess，其余状态或处理出错走 onRequestFaile，
 * 两者之后都调用 onRequestFinish。
 */
public abstract class BaseRequestListener {

	public abstract void onRequestSuccess(ApiResponse json) throws Exception;

	public void onRequestFinish() {
	}

	public abstract void onRequestFaile(ApiResponse json, Exception e);

	/**
	 * 服务端消息，没有时给出通用的网络错误提示
	 */
	public static String getErrorMessage(ApiResponse json) {
		// A null response or an empty msg gives the fixed network-error text.
		if (json != null && !TextUtils.isEmpty(json.getMessage())) {
			return json.getMessage();
		}
		return "网络不给力，请稍后再试";
	}
}
