/*
 * Read-only response holder for name/value pairs: getData returns a list of nested RelevanceAdd
 * items, each giving its name and value strings through getters; no setters exist.
 */
package cn.welravia.wisdom.city.personcenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 五险一金关联信息应答：data 为关联项列表。
 */
public class RelevanceAddEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<RelevanceAdd> data;

	public List<RelevanceAdd> getData() {
		return data;
	}

	/**
	 * One name/value pair from the response list.
	 */
	public static class RelevanceAdd implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}
