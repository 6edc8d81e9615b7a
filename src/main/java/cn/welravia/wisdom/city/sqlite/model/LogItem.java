/*
 * Plain data holder for one tracking event. Application.addEventLog fills every field except id,
 * and the fields match the columns of the log_item table.
 */
package cn.welravia.wisdom.city.sqlite.model;

/**
 * 一条埋点日志：模块、对象 id、动作、城市、用户、时间（yyyy-MM-dd HH:mm:ss）。
 */
public class LogItem {
	/**
	 * Row id in log_item; it stays 0 until set.
	 */
	private long id;
	private String module;
	private String itemId;
	private String action;
	private String cityCode;
	private String user;
	private String time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
