package cn.welravia.wisdom.city.datamgr;

import android.app.Activity;
import android.content.Context;

import cn.welravia.wisdom.base.DataManager;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.List;

/**
 * 当前城市与其菜单。城市名称、省份编码由 MenuBo 按城市保存（k_city_name/k_province_code + 城市编码），
 * 菜单保存在 MenuService。
 */
public class MenuMgr extends DataManager {
	public static final String KEY_CITY_CODE = "k_city_code";
	public static final String KEY_CITY_NAME = "k_city_name";
	public static final String KEY_PROVINCE_CODE = "k_province_code";

	private static final MenuMgr instance = new MenuMgr();

	public static MenuMgr getInstance() {
		return instance;
	}

	/** 当前城市编码，没有时为 "" */
	public String getCityCode(Context context) {
		return SharedPreferencesUtil.getValue(context, KEY_CITY_CODE);
	}

	public void saveCityCode(Activity activity, String cityCode) {
		SharedPreferencesUtil.setValue(activity, KEY_CITY_CODE, cityCode);
	}

	/** 当前城市名称；服务器没给时用选择城市时记下的名称 */
	public String getCityName(Context context) {
		String name = SharedPreferencesUtil.getValue(context, KEY_CITY_NAME + getCityCode(context));
		if (StringUtil.isEmpty(name)) {
			name = SharedPreferencesUtil.getValue(context, "k_select_city");
		}
		return name;
	}

	public String getProvinceCode(Context context) {
		return SharedPreferencesUtil.getValue(context, KEY_PROVINCE_CODE + getCityCode(context));
	}

	/** 把该城市的配置设为当前使用的配置（底部导航按该城市编码读取） */
	public void loadCityConfig(Activity activity, String cityCode) {
		SharedPreferencesUtil.setValue(activity, "k_bottom_navigation_org_code", cityCode);
	}

	/** 本地保存的城市菜单版本，没有时为 "" */
	public String getMenuVer(Context context, String cityCode) {
		return MenuService.getInstance(context).getMenuVer(cityCode);
	}

	/** 当前城市某菜单下的二级菜单 */
	public List<MenuItem> getSecondMenu(Context context, String menuId) {
		return MenuService.getInstance(context).getMenus(getCityCode(context), menuId);
	}

	/** 当前城市某二级菜单下的三级菜单 */
	public List<MenuItem> getThirdMenu(Context context, String menuId) {
		return MenuService.getInstance(context).getMenus(getCityCode(context), menuId);
	}
}
