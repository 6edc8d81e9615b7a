/*
 * Chooses one of three outcomes for a menu item: the browser, an in-app activity named by class,
 * or a toast when neither is usable. History is updated only after startActivity returns without
 * ActivityNotFoundException.
 */
package cn.welravia.wisdom.city.simico.activity.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 打开一个服务并记入"最近使用"。
 * wap 服务（或只有 app_url 的服务）在 BrowserActivity 中打开（extras url、title）；
 * 其他服务按 main 给出的类名在本应用内启动：带"."的类名原样使用，否则前面加 package 和"."，
 * 并带上 title、k_icity_citycode、AREA_CODE（城市编码加"00"）、CITY_NAME、登录用户的手机号 k_icity_phonenumber
 * 和（已登录时）用户 id k_user_id。
 */
public class ServiceHelper {

	public static void openService(Activity activity, MenuItem menu) {
		// A null item is ignored without any message.
		if (menu == null) {
			return;
		}
		String main = menu.getMain();
		Intent intent;
		// Type "wap" wins even when main is set; the URL is passed on even if it is empty.
		if ("wap".equals(menu.getMenuType())
				|| (StringUtil.isEmpty(main) && !StringUtil.isEmpty(menu.getAppUrl()))) {
			intent = new Intent(activity, BrowserActivity.class);
			intent.putExtra("url", menu.getAppUrl());
			intent.putExtra("title", menu.getMenuName());
		} else if (!StringUtil.isEmpty(main)) {
			// For example, main "ui.Main" is used as is, while "Main" with package "a.b" becomes
			// "a.b.Main".
			String clsname = main.contains(".") ? main : menu.getPackage_() + "." + main;
			String cityCode = MenuMgr.getInstance().getCityCode(activity);
			intent = new Intent();
			intent.setClassName(activity, clsname);
			intent.putExtra("title", menu.getMenuName());
			intent.putExtra("k_icity_citycode", cityCode);
			// The area code is the city code followed by two zeros, e.g. "1234" becomes "123400".
			intent.putExtra("AREA_CODE", cityCode + "00");
			intent.putExtra("CITY_NAME", MenuMgr.getInstance().getCityName(activity));
			intent.putExtra("k_icity_phonenumber", AccountMgr.getInstance().getMobile(activity));
			// The user id is added only for a logged-in user; the phone number is added either
			// way.
			if (AccountMgr.getInstance().isLogin(activity)) {
				intent.putExtra("k_user_id", AccountMgr.getInstance().getAccount(activity).getData().getUserId());
			}
		} else {
			Application.showToastShort("没有找到服务信息");
			return;
		}
		try {
			activity.startActivity(intent);
			// Recorded only after the activity started, so a failed launch never enters history.
			Application.instance().updateHistoryData(menu);
		} catch (ActivityNotFoundException e) {
			// Covers both a missing class and a wrong class name.
			Application.showToastShort("无法打开" + menu.getMenuName());
		}
	}
}
