/*
 * Pairs a group title with a mutable list of News that News.makeAll fills through getNews.
 */
package cn.welravia.wisdom.city.simico.api.model;

import java.util.ArrayList;

/**
 * 一组资讯（同一发布日期），title 为分组标题。
 */
public class NewsGroup {
	private final String title;
	private final ArrayList<News> news = new ArrayList<News>();

	public NewsGroup(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<News> getNews() {
		return news;
	}
}
