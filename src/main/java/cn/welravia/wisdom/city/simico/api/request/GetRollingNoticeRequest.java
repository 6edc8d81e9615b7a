/*
 * Posts to the GetRollingNotice endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 滚动公告（data 为数组）
 */
public class GetRollingNoticeRequest extends BaseRequest {

	public GetRollingNoticeRequest(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetRollingNotice", listener, errorListener);
	}
}
