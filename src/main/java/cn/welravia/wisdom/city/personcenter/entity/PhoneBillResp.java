/*
 * Read-only response holder: getData yields a nested PhoneBill whose only value is a url string;
 * neither class assigns its field, so both stay null unless filled from outside.
 */
package cn.welravia.wisdom.city.personcenter.entity;

import java.io.Serializable;

/**
 * 话费单应答：data.url 为话费详单页面地址。
 */
public class PhoneBillResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private PhoneBill data;

	public PhoneBill getData() {
		return data;
	}

	/**
	 * Nested payload that carries just the bill page url.
	 */
	public static class PhoneBill implements Serializable {
		private static final long serialVersionUID = 1L;
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
