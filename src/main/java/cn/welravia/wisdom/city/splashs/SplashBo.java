package cn.welravia.wisdom.city.splashs;

import android.app.Activity;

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
 * 取当前城市的闪屏图片地址，存入配置 k_splash_urls + 城市编码（应答 data 原样保存）。
 */
public class SplashBo {
	private Activity mActivity;

	public SplashBo(Activity activity) {
		mActivity = activity;
	}

	public void reqSplashUrlTask() {
		final String cityCode = MenuMgr.getInstance().getCityCode(mActivity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", cityCode);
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
						String data = new JSONObject(response.getHttpResult()).optString("data", "");
						SharedPreferencesUtil.setValue(mActivity, "k_splash_urls" + cityCode, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, mActivity, null);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(Config.serverRoot() + "api/SplashBo.reqSplashUrlTask", JsonUtil.toJson(params), "");
		t.execute();
	}
}
