/*
 * Posts to the GetChannelList endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 新闻栏目列表（data 为栏目数组 {id, name}）
 */
public class GetChannelList extends BaseRequest {

	public GetChannelList(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetChannelList", listener, errorListener);
	}
}
