package cn.welravia.wisdom.city.personcenter.bo;

import android.app.Activity;
import android.content.Context;

import cn.welravia.wisdom.base.CommonStandardTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：应答的 data 为账号信息（Account）。
 */
public class LoginBo {
	private HttpCallBack<BaseResp> mCallBack;

	public LoginBo(HttpCallBack<BaseResp> callBack, Activity activity) {
		mCallBack = callBack;
	}

	/**
	 * 用户名密码登录
	 */
	public void login(String userName, String password, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", userName);
		params.put("user_pwd", password);
		send(context, "login", params);
	}

	/**
	 * 无用户名密码时的自动登录
	 */
	public void autoLogin(Context context) {
		send(context, "autoLogin", new HashMap<String, String>());
	}

	/**
	 * 注册，成功后应答同登录
	 */
	public void register(String userName, String password, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", userName);
		params.put("user_pwd", password);
		send(context, "register", params);
	}

	private void send(Context context, String method, Map<String, String> params) {
		params.put("city_code", MenuMgr.getInstance().getCityCode(context));
		params.put("user", Application.getCurrentUser());
		CommonStandardTask task = CommonStandardTask.newInstance(mCallBack, context, Account.class);
		task.setContentType("application/json;charset=UTF-8");
		task.setParams(Config.serverRoot() + "api/LoginBo." + method, JsonUtil.toJson(params), "");
		task.execute();
	}
}
