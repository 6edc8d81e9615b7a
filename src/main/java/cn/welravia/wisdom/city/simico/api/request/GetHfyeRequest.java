/*
 * Posts to the GetHfye endpoint with only the common city_code and user fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 话费余额（data.balance）
 */
public class GetHfyeRequest extends BaseRequest {

	public GetHfyeRequest(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetHfye", listener, errorListener);
	}
}
