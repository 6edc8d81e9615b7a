/*
 * Loads the city codes from MenuService on the first request and keeps them in a static field
 * until cleared; both methods lock on the class, so a load and a clear never interleave.
 */
package cn.welravia.config;

import android.content.Context;

import cn.welravia.wisdom.city.sqlite.service.MenuService;

import java.util.List;

/**
 * V7 城市（本客户端支持的城市）：服务器给过菜单配置的城市编码，读取后缓存在内存中。
 */
public class CityContentProviderTool {
	private static List<String> v7Cities;

	public static synchronized List<String> getV7City(Context context) {
		if (v7Cities == null) {
			v7Cities = MenuService.getInstance(context).getCityCodes();
		}
		return v7Cities;
	}

	/**
	 * The next getV7City call reads the codes from MenuService again.
	 */
	public static synchronized void clearV7CityCache() {
		v7Cities = null;
	}
}
