package cn.welravia.wisdom.city.home.widget.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 纯文本组件：data 为条目列表。
 */
public class PlainTextEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<PlainTextData> data;

	public List<PlainTextData> getData() {
		return data;
	}

	/**
	 * 一条文本：urlType 为 "wap"（浏览器打开 link）或 "native"（新闻页打开 requestDetailUrl）。
	 */
	public static class PlainTextData implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String link;
		private String urlType;
		private String requestDetailUrl;

		public String getTitle() {
			return title;
		}

		public String getLink() {
			return link;
		}

		public String getUrlType() {
			return urlType;
		}

		public String getRequestDetailUrl() {
			return requestDetailUrl;
		}
	}
}
