/*
 * Posts to the GetSubscribeService endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 我的服务（data 为服务数组）
 */
public class GetSubscribeServiceRequest extends BaseRequest {

	public GetSubscribeServiceRequest(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetSubscribeService", listener, errorListener);
	}
}
