/*
 * Sends a JSON body with the city code, current user and this app's version code to the
 * VersionCheckBo.check endpoint and hands the outcome to the caller's HttpCallBack. The task is
 * told to parse the reply as VersionResp, so callers cast BaseResp.getObj to that type.
 */
package cn.welravia.wisdom.city.setting.about;

import android.content.Context;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本检测：上送本机版本号，应答为 VersionResp。
 */
public class VersionCheckBo {
	private Context mContext;
	private HttpCallBack<BaseResp> mCallBack;

	public VersionCheckBo(Context context, HttpCallBack<BaseResp> callBack) {
		mContext = context;
		mCallBack = callBack;
	}

	public void check() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		params.put("user", Application.getCurrentUser());
		// The version code goes in as a decimal string because the parameter map holds strings.
		params.put("version_code", String.valueOf(AppHelper.getVersionCode(mContext)));
		// Each call builds a new task, so check can be called again for a fresh request.
		CommonStandardTask task = CommonStandardTask.newInstance(mCallBack, mContext, VersionResp.class);
		// The JSON content type matches the body, which is the parameter map serialized by
		// JsonUtil.
		task.setContentType("application/json;charset=UTF-8");
		task.setParams(Config.serverRoot() + "api/VersionCheckBo.check", JsonUtil.toJson(params), "");
		task.execute();
	}
}
