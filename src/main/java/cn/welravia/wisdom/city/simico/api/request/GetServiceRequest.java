/*
 * Posts to the GetService endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 服务分类及其服务（data 为分类数组）
 */
public class GetServiceRequest extends BaseRequest {

	public GetServiceRequest(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetService", listener, errorListener);
	}
}
