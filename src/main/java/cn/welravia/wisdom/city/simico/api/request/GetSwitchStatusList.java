/*
 * Posts to the GetSwitchStatusList endpoint with only the common city_code and user body fields.
 */
package cn.welravia.wisdom.city.simico.api.request;

import com.android.volley.Response;

/**
 * 广告开关列表（data 为数组，第一项 status 为 1 时显示广告）
 */
public class GetSwitchStatusList extends BaseRequest {

	public GetSwitchStatusList(BaseRequestListener listener, Response.ErrorListener errorListener) {
		super("GetSwitchStatusList", listener, errorListener);
	}
}
