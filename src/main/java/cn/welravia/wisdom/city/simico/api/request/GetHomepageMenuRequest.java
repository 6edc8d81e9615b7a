/*
 * Posts to the GetHomepageMenu endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 首页栏目菜单（data.menu_list）
 */
public class GetHomepageMenuRequest extends BaseRequest {

	public GetHomepageMenuRequest(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetHomepageMenu", listener, errorListener);
	}
}
