/*
 * Plain holder for one service category: a heading MenuItem, its services list and a show-more
 * flag, filled in by MenuHelper.makeCategories.
 */
package cn.welravia.wisdom.city.simico.api.model;

import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类：分类菜单、其下服务、是否显示"更多"。
 */
public class Category {
	private MenuItem menu;
	private List<MenuItem> services = new ArrayList<MenuItem>();
	/**
	 * Defaults to true; the recent-use group that makeCategories builds turns it off.
	 */
	private boolean showMore = true;

	public MenuItem getMenu() {
		return menu;
	}

	public void setMenu(MenuItem menu) {
		this.menu = menu;
	}

	public List<MenuItem> getServices() {
		return services;
	}

	public void setServices(List<MenuItem> services) {
		this.services = services;
	}

	public boolean isShowMore() {
		return showMore;
	}

	public void setShowMore(boolean showMore) {
		this.showMore = showMore;
	}
}
