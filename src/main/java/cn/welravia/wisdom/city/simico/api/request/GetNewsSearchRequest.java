/*
 * Posts to GetNewsSearch with the common fields plus content; a null search text is sent as an
 * empty string.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 新闻搜索（data.data 为新闻数组）
 */
public class GetNewsSearchRequest extends BaseRequest {

	public GetNewsSearchRequest(String content, BaseRequestListener listener,
			Response.ErrorListener errorListener) {
		super("GetNewsSearch", listener, errorListener);
		putParam("content", content == null ? "" : content);
	}
}
