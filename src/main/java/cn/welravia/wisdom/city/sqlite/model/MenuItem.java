/*
 * Serializable data holder for one menu or service entry, passed whole between components, for
 * example as the "MenuMessage" intent extra, and written as JSON into the history table. Identity
 * is the menuId alone: equals and hashCode ignore every other field. As a result, two copies of
 * the same service with different names or icons compare equal in lists and sets.
 */
package cn.welravia.wisdom.city.sqlite.model;

import java.io.Serializable;

/**
 * 菜单（服务）项。服务器字段：menu_id, menu_name, package, app_url, main, icon, menu_icon_2nd,
 * is_system_default, menu_type, menu_desc, map, parent_id, order_no。subsribe 为本地订阅标记。
 */
public class MenuItem implements Serializable {
	/**
	 * A fixed version id stops Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String menuId;
	private String menuName;
	/**
	 * Package name; AppDownloadService uses it to name the installer file <package>.apk.
	 */
	private String package_;
	private String appUrl;
	private String main;
	private String icon;
	private String menuIcon2nd;
	private int isSystemDefault;
	private String menuType;
	private String menudesc;
	private String map;
	/**
	 * Local subscription flag; it plays no part in equality.
	 */
	private boolean subsribe;
	private String parentId;
	private String cityCode;
	private int orderNo;

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getPackage_() {
		return package_;
	}

	public void setPackage_(String package_) {
		this.package_ = package_;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getMain() {
		return main;
	}

	public void setMain(String main) {
		this.main = main;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMenuIcon2nd() {
		return menuIcon2nd;
	}

	public void setMenuIcon2nd(String menuIcon2nd) {
		this.menuIcon2nd = menuIcon2nd;
	}

	public int getIsSystemDefault() {
		return isSystemDefault;
	}

	public void setIsSystemDefault(int isSystemDefault) {
		this.isSystemDefault = isSystemDefault;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public String getMenudesc() {
		return menudesc;
	}

	public void setMenudesc(String menudesc) {
		this.menudesc = menudesc;
	}

	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}

	public boolean isSubsribe() {
		return subsribe;
	}

	public void setSubsribe(boolean subsribe) {
		this.subsribe = subsribe;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	/** 以 menuId 判断相等 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MenuItem)) {
			return false;
		}
		String other = ((MenuItem) o).menuId;
		// Two items that both lack a menuId are equal, consistent with hashCode returning 0 for
		// both.
		return menuId == null ? other == null : menuId.equals(other);
	}

	@Override
	public int hashCode() {
		return menuId == null ? 0 : menuId.hashCode();
	}
}
