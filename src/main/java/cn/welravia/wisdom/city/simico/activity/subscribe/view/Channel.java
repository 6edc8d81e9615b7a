package cn.welravia.wisdom.city.simico.activity.subscribe.view;

/**
 * 可订阅的栏目：id 为栏目 id，name 为栏目名，json 为服务端返回的原始 JSON。
 * 两个栏目 id 相同即视为同一栏目。
 */
public class Channel {

	/** 栏目 id */
	public int id;
	/** 栏目名称 */
	public String name;
	/** 原始 JSON */
	public String json;

	public Channel() {
	}

	public Channel(int id, String name, String json) {
		this.id = id;
		this.name = name;
		this.json = json;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Channel && ((Channel) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
