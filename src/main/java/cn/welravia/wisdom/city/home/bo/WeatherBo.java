package cn.welravia.wisdom.city.home.bo;

import android.content.Context;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.entity.WeatherEntity;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前城市的天气，应答为 WeatherEntity。
 */
public class WeatherBo {
	private static WeatherBo instance = new WeatherBo();
	private Context mContext;

	private WeatherBo() {
	}

	/** 请求用调用方给的（应用）Context 取当前城市 */
	public static synchronized WeatherBo getInstance(Context context) {
		instance.mContext = context.getApplicationContext();
		return instance;
	}

	public void acquireWeather(HttpCallBack<BaseResp> callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		params.put("user", Application.getCurrentUser());
		CommonStandardTask t = CommonStandardTask.newInstance(callBack, mContext, WeatherEntity.class);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(Config.serverRoot() + "api/WeatherBo.acquireWeather", JsonUtil.toJson(params), "");
		t.execute();
	}
}
