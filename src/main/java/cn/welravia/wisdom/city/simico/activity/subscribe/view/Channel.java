package cn.welravia.wisdom.city.simico.activity.subscribe.view;

/**
 * 可订阅的栏目：a 为栏目 id，b 为栏目名，e 为服务端返回的原始 JSON。
 * 两个栏目 id 相同即视为同一栏目。
 */
public class Channel {

	/** 栏目 id */
	public int a;
	/** 栏目名称 */
	public String b;
	/** 原始 JSON */
	public String e;

	public Channel() {
	}

	public Channel(int id, String name, String json) {
		this.a = id;
		this.b = name;
		this.e = json;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Channel && ((Channel) o).a == a;
	}

	@Override
	public int hashCode() {
		return a;
	}
}
