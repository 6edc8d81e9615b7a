/*
 * Singleton whose city lookup reads a JVM system property on every call, so a value set later with
 * System.setProperty is seen by the next getLocationCity.
 */
package cn.welravia.wisdom.lbs;

import android.content.Context;

/**
 * 定位客户端。定位结果（城市名）取自系统属性 aixining.location.city，未设置时为默认城市西宁。
 */
public class LBSLocationClient {
	public static final String LOCATION_CITY_PROPERTY = "aixining.location.city";
	private static final String DEFAULT_CITY = "西宁";
	private static LBSLocationClient instance;

	private LBSLocationClient() {
	}

	public static synchronized LBSLocationClient getInstance(Context context) {
		if (instance == null) {
			instance = new LBSLocationClient();
		}
		return instance;
	}

	/**
	 * 当前定位到的城市名
	 */
	public String getLocationCity() {
		// The value is not cached. A property set to an empty string is returned as it is, because
		// the default applies only when the property is unset.
		return System.getProperty(LOCATION_CITY_PROPERTY, DEFAULT_CITY);
	}

	/**
	 * 定位结果按需读取，没有持续运行的定位需要停止。
	 */
	public void stopLocationService() {
	}
}
