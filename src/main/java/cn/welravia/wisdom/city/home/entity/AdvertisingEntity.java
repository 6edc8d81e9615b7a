package cn.welravia.wisdom.city.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告应答：data.advs 为广告列表。
 */
public class AdvertisingEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private AdvData data;

	public List<Advertising> getAdvs() {
		return data == null ? null : data.advs;
	}

	static class AdvData implements Serializable {
		private static final long serialVersionUID = 1L;
		List<Advertising> advs;
	}

	/**
	 * 一条广告：标题、图片地址、点击打开的地址。
	 */
	public static class Advertising implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String img_url;
		private String link_url;

		public String getTitle() {
			return title;
		}

		public String getImg_url() {
			return img_url;
		}

		public String getLink_url() {
			return link_url;
		}
	}
}
