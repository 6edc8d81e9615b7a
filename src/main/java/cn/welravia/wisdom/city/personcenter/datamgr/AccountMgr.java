package cn.welravia.wisdom.city.personcenter.datamgr;

import android.content.Context;
import android.content.Intent;

import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 当前登录账号：以 JSON 保存在配置文件中（k_account），k_is_login 记录是否已登录。
 */
public class AccountMgr {
	private static final String KEY_ACCOUNT = "k_account";
	private static final String KEY_IS_LOGIN = "k_is_login";
	private static AccountMgr instance = new AccountMgr();

	private AccountMgr() {
	}

	public static AccountMgr getInstance() {
		return instance;
	}

	public boolean isLogin(Context context) {
		return "true".equals(SharedPreferencesUtil.getValue(context, KEY_IS_LOGIN))
				&& readAccount(context) != null;
	}

	/**
	 * 未登录时返回一个空账号（data 不为 null，各项为空）。
	 */
	public Account getAccount(Context context) {
		Account account = isLogin(context) ? readAccount(context) : null;
		if (account == null) {
			account = new Account();
		}
		if (account.getData() == null) {
			account.setData(new Account.AccountData());
		}
		return account;
	}

	public String getMobile(Context context) {
		String mobile = getAccount(context).getData().getMobile();
		return mobile == null ? "" : mobile;
	}

	/**
	 * 保存或刷新账号（登录成功后调用）。
	 */
	public void refresh(Context context, Account account) {
		if (account == null || account.getData() == null) {
			return;
		}
		SharedPreferencesUtil.setValue(context, KEY_ACCOUNT, JsonUtil.toJson(account));
		SharedPreferencesUtil.setValue(context, KEY_IS_LOGIN, "true");
	}

	/**
	 * 退出登录：清除账号。保存的用户名密码（自动登录用）不动。
	 */
	public void loginOut(Context context) {
		SharedPreferencesUtil.setValue(context, KEY_ACCOUNT, "");
		SharedPreferencesUtil.setValue(context, KEY_IS_LOGIN, "false");
	}

	/**
	 * 用户主动退出：清除账号和保存的用户名密码（不再自动登录），并广播 action_logout。
	 */
	public void logout(Context context) {
		loginOut(context);
		SharedPreferencesUtil.setValue(context, "user_name", "");
		SharedPreferencesUtil.setValue(context, "user_pwd", "");
		context.sendBroadcast(new Intent("action_logout"));
	}

	private Account readAccount(Context context) {
		String json = SharedPreferencesUtil.getValue(context, KEY_ACCOUNT);
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		try {
			Account account = JsonUtil.toObject(json, Account.class);
			return account != null && account.getData() != null ? account : null;
		} catch (Exception e) {
			return null;
		}
	}
}
