/*
 * Turns the city name from the location client into one of the switchable cities, or null.
 */
package cn.welravia.wisdom.city.changecity.location;

import android.content.Context;

import cn.welravia.wisdom.city.changecity.ChangeCityBo;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.lbs.LBSLocationClient;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 定位城市：把定位到的城市名对应到可切换的城市。
 */
public class LocationBo {
	private Context mContext;

	public LocationBo(Context context) {
		mContext = context;
	}

	/**
	 * @return 定位到的城市；没有定位结果或不在可切换城市中时为 null
	 */
	public CityEntity getLocationInfo() {
		String name = LBSLocationClient.getInstance(mContext).getLocationCity();
		if (StringUtil.isEmpty(name)) {
			// A null or empty location result returns null without scanning.
			return null;
		}
		for (CityEntity city : new ChangeCityBo(mContext).getCityList()) {
			// 定位结果可能带"市"等后缀，如"西宁市"
			if (name.startsWith(city.getCity_name())) {
				return city;
			}
		}
		return null;
	}
}
