/*
 * Plain holder with public mutable fields; the constructor sets every field except count, which
 * stays 0 until assigned.
 */
package cn.welravia.wisdom.city.simico.api.model;

/**
 * 个人中心的一项：id、名称、提示、图标地址、位置、消息数、列表大小。
 */
public class ProfileResource {
	public String id;
	public String name;
	public String tip;
	public String iconUrl;
	public int index;
	/** 新消息数 */
	public int count;
	public int size;

	public ProfileResource(String id, String name, String tip, String iconUrl, int index, int size) {
		this.id = id;
		this.name = name;
		this.tip = tip;
		this.iconUrl = iconUrl;
		this.index = index;
		this.size = size;
	}
}
