/*
 * Posts to the GetFrontStyle endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 首页样式（data.front_style）
 */
public class GetFrontStyleRequest extends BaseRequest {

	public GetFrontStyleRequest(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetFrontStyle", listener, errorListener);
	}
}
