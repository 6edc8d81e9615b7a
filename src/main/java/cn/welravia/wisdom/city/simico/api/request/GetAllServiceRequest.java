/*
 * Posts to the GetAllService endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 全部服务（data.menuListInfo）
 */
public class GetAllServiceRequest extends BaseRequest {

	public GetAllServiceRequest(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetAllService", listener, errorListener);
	}
}
