package cn.welravia.wisdom.city.simico.activity.home.view;

/**
 * 首页栏目：a 为栏目 id，b 为栏目名，e 为服务端返回的原始 JSON（保存"我的栏目"时原样写回）。
 * 两个栏目 id 相同即视为同一栏目。
 */
public class Category {

	/** 栏目 id */
	public int a;
	/** 栏目名称 */
	public String b;
	/** 原始 JSON */
	public String e;

	public Category() {
	}

	public Category(int id, String name, String json) {
		this.a = id;
		this.b = name;
		this.e = json;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Category && ((Category) o).a == a;
	}

	@Override
	public int hashCode() {
		return a;
	}
}
