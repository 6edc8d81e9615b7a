/*
 * Eagerly created singleton that posts the city code and current user as JSON to the
 * getAdvertising endpoint and has CommonStandardTask parse the reply as AdvertisingEntity. The
 * adEntity cache is written only through setAdEntity, so callers store a result themselves after
 * the callback, and getAdEntity returns null until then.
 */
package cn.welravia.wisdom.city.simico.activity.home.adapter;

import android.content.Context;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.entity.AdvertisingEntity;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页广告：请求当前城市的广告，并缓存最近一次的结果。
 */
public class AdvertisingBo {
	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static AdvertisingBo instance = new AdvertisingBo();
	private AdvertisingEntity adEntity;

	private AdvertisingBo() {
	}

	public static AdvertisingBo getInstance() {
		return instance;
	}

	public AdvertisingEntity getAdEntity() {
		return adEntity;
	}

	public void setAdEntity(AdvertisingEntity adEntity) {
		this.adEntity = adEntity;
	}

	public void getAdvertising(Context context, HttpCallBack<BaseResp> callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(context));
		params.put("user", Application.getCurrentUser());
		// AdvertisingEntity.class tells the task the reply type, the same pattern VersionCheckBo
		// uses with VersionResp.
		CommonStandardTask t = CommonStandardTask.newInstance(callBack, context, AdvertisingEntity.class);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(Config.serverRoot() + "api/AdvertisingBo.getAdvertising", JsonUtil.toJson(params), "");
		t.execute();
	}
}
