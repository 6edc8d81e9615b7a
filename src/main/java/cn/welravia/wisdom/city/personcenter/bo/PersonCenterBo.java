package cn.welravia.wisdom.city.personcenter.bo;

import android.app.Activity;
import android.content.Context;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.entity.PersonCenterExtsResp;
import cn.welravia.wisdom.city.personcenter.entity.PhoneBillResp;
import cn.welravia.wisdom.city.personcenter.entity.RelevanceAddEntity;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心的查询：扩展信息、话费单、五险一金关联信息。
 */
public class PersonCenterBo {

	public PersonCenterBo(Activity activity) {
	}

	/**
	 * 用户扩展信息（小区、业主、楼栋单元）
	 */
	public void getUserExts(HttpCallBack<BaseResp> callBack, Context context) {
		send(callBack, context, "getUserExts", new HashMap<String, String>(),
				PersonCenterExtsResp.class);
	}

	/**
	 * 话费单地址，参数 imsi、accNbr
	 */
	public void getPhoneBill(HttpCallBack<BaseResp> callBack, Context context,
			HashMap<String, String> map) {
		send(callBack, context, "getPhoneBill", new HashMap<String, String>(map),
				PhoneBillResp.class);
	}

	/**
	 * 五险一金关联信息
	 */
	public void getRelevanceAdd(HttpCallBack<BaseResp> callBack, Context context) {
		send(callBack, context, "getRelevanceAdd", new HashMap<String, String>(),
				RelevanceAddEntity.class);
	}

	private void send(HttpCallBack<BaseResp> callBack, Context context, String method,
			Map<String, String> params, Class<?> respClass) {
		params.put("city_code", MenuMgr.getInstance().getCityCode(context));
		params.put("user", Application.getCurrentUser());
		CommonStandardTask task = CommonStandardTask.newInstance(callBack, context, respClass);
		task.setContentType("application/json;charset=UTF-8");
		task.setParams(Config.serverRoot() + "api/PersonCenterBo." + method,
				JsonUtil.toJson(params), "");
		task.execute();
	}
}
