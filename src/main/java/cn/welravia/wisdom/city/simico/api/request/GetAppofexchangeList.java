/*
 * Posts to the GetAppofexchangeList endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 侧栏应用列表（data 为应用数组）
 */
public class GetAppofexchangeList extends BaseRequest {

	public GetAppofexchangeList(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetAppofexchangeList", listener, errorListener);
	}
}
