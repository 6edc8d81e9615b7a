/*
 * Holds a response's list of PersonCenterExtsEntity items behind a getter only; no code here
 * assigns it.
 */
package cn.welravia.wisdom.city.personcenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户扩展信息应答：data 为扩展信息列表。
 */
public class PersonCenterExtsResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<PersonCenterExtsEntity> data;

	public List<PersonCenterExtsEntity> getData() {
		return data;
	}
}
