package cn.welravia.wisdom.city.entity;

import java.io.Serializable;

/**
 * 城市：编码与名称。
 */
public class CityEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String city_code;
	private String city_name;

	public CityEntity(String cityCode, String cityName) {
		this.city_code = cityCode;
		this.city_name = cityName;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCity_name() {
		return city_name;
	}
}
