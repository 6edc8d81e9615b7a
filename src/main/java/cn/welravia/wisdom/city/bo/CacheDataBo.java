/*
 * Sends one background request with the current city code and user. On a successful answer it
 * stores the data text under the caller's preference key; a network error, a failed answer or a
 * body that cannot be read leaves the stored value unchanged.
 */
package cn.welravia.wisdom.city.bo;

import android.content.Context;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求 api/{name}（只带 city_code 和 user），成功时把应答的 data 原样存入配置 key（闪屏图片、违章关联共用）。
 */
public class CacheDataBo {

	public static void request(final Context context, String name, final String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(context));
		params.put("user", Application.getCurrentUser());
		CommonStandardTask t = CommonStandardTask.newInstance(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... o) {
			}

			@Override
			public void onNetWorkError() {
			}

			@Override
			public void call(BaseResp response) {
				if (response.isSuccess()) {
					try {
						// optString gives a nested data object as its JSON text and a missing
						// field as an empty string, and that string is what gets stored.
						String data = new JSONObject(response.getHttpResult()).optString("data", "");
						SharedPreferencesUtil.setValue(context, key, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, context, null);
		t.setContentType("application/json;charset=UTF-8");
		// The empty method leaves the task's default of POST.
		t.setParams(Config.serverRoot() + "api/" + name, JsonUtil.toJson(params), "");
		t.execute();
	}
}
