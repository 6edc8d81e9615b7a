/*
 * Supplies the fixed set of switchable cities and records the name of the chosen city in
 * preferences.
 */
package cn.welravia.wisdom.city.changecity;

import android.content.Context;

import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市切换：可选城市列表，保存所选城市名称（配置 k_select_city）。
 */
public class ChangeCityBo {
	/** 可切换的城市：编码、名称 */
	private static final String[][] CITIES = { { "6301", "西宁" }, { "6321", "海东" } };
	private Context mContext;

	public ChangeCityBo(Context context) {
		mContext = context;
	}

	public void setSelectCityName(String cityName) {
		SharedPreferencesUtil.setValue(mContext, "k_select_city", cityName);
	}

	/**
	 * Builds a fresh list on each call, in table order; LocationBo's matching depends on that
	 * order.
	 */
	public List<CityEntity> getCityList() {
		List<CityEntity> list = new ArrayList<CityEntity>();
		for (String[] city : CITIES) {
			list.add(new CityEntity(city[0], city[1]));
		}
		return list;
	}
}
