package cn.welravia.wisdom.city.home.widget.bo;

import android.content.Context;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页组件点击上报。
 */
public class CommonWidgetBo {
	private HttpCallBack<BaseResp> mCallBack;
	private Context mContext;

	/**
	 * @param callBack 上报结果的回调，可为 null
	 */
	public CommonWidgetBo(HttpCallBack<BaseResp> callBack, Context context) {
		mCallBack = callBack;
		mContext = context;
	}

	public void reportWidget(String menuId, String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		params.put("user", Application.getCurrentUser());
		params.put("menu_id", menuId == null ? "" : menuId);
		params.put("type", type);
		CommonStandardTask t = CommonStandardTask.newInstance(mCallBack, mContext, null);
		t.setContentType("application/json;charset=UTF-8");
		t.setParams(Config.serverRoot() + "api/CommonWidgetBo.reportWidget", JsonUtil.toJson(params), "");
		t.execute();
	}
}
