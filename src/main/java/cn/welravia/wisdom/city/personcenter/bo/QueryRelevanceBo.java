package cn.welravia.wisdom.city.personcenter.bo;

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
 * 登录后拉取违章关联信息（关联的车辆），原样缓存到配置 k_wz_relevance + 用户。
 */
public class QueryRelevanceBo {
	private Context mContext;

	public QueryRelevanceBo(Context context) {
		mContext = context;
	}

	public void startGetWzRelevance() {
		final String user = Application.getCurrentUser();
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		params.put("user", user);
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
						String data = new JSONObject(response.getHttpResult()).optString("data", "");
						SharedPreferencesUtil.setValue(mContext, "k_wz_relevance" + user, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, mContext, null);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(Config.serverRoot() + "api/QueryRelevanceBo.startGetWzRelevance",
				JsonUtil.toJson(params), "");
		t.execute();
	}
}
