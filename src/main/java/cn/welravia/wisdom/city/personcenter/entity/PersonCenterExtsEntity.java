package cn.welravia.wisdom.city.personcenter.entity;

import java.io.Serializable;

/**
 * 用户扩展信息：field1 小区，field2 业主，field3 楼栋单元。
 */
public class PersonCenterExtsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String field1;
	private String field2;
	private String field3;

	public String getField1() {
		return field1;
	}

	public String getField2() {
		return field2;
	}

	public String getField3() {
		return field3;
	}
}
