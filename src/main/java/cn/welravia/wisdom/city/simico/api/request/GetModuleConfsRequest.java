/*
 * Posts to GetModuleConfs with the common fields plus page_no and page_size, added as given
 * without range checks.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 专题配置（data 为数组），按页取
 */
public class GetModuleConfsRequest extends BaseRequest {

	public GetModuleConfsRequest(int pageNo, int pageSize, BaseRequestListener listener,
			Response.ErrorListener errorListener) {
		super("GetModuleConfs", listener, errorListener);
		putParam("page_no", pageNo);
		putParam("page_size", pageSize);
	}
}
