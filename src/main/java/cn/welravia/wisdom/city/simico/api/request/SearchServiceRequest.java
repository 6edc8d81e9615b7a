/*
 * Posts to SearchService with the common fields plus keyword; a null keyword is sent as an empty
 * string.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 按关键字搜索服务（data 为服务数组）
 */
public class SearchServiceRequest extends BaseRequest {

	public SearchServiceRequest(String keyword, BaseRequestListener listener,
			Response.ErrorListener errorListener) {
		super("SearchService", listener, errorListener);
		putParam("keyword", keyword == null ? "" : keyword);
	}
}
