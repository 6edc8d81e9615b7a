package cn.welravia.wisdom.city.home.entity;

import java.io.Serializable;

/**
 * 天气应答：data.lowt / data.higt 最低、最高气温，data.wd_icon 天气图标地址。
 */
public class WeatherEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private Weather data;

	public Weather getData() {
		return data;
	}

	public static class Weather implements Serializable {
		private static final long serialVersionUID = 1L;
		private String lowt;
		private String higt;
		private String wd_icon;

		public String getLowt() {
			return lowt;
		}

		public String getHigt() {
			return higt;
		}

		public String getWd_icon() {
			return wd_icon;
		}
	}
}
