/*
 * A page that needs sign-in, holding the absolute form and SMS addresses from ChapterFactory.
 * getLoginParams builds the form fields for getLoginUrl, and getLoginViaSmsUrl adds the type to
 * the SMS address.
 */
package com.welrivio.sdk.chapter;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/** 要先登录的章节：登录表单的提交地址和短信登录地址 */
public class LoginChapter extends Chapter {
	private final String loginUrl;
	private final String smsUrl;

	LoginChapter(String bid, String cid, String loginUrl, String smsUrl) {
		super(bid, cid);
		this.loginUrl = loginUrl;
		this.smsUrl = smsUrl;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	/** 登录表单：手机号、密码，以及登录后要回到的书和章 */
	public List getLoginParams(String user, String password) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("msisdn", user));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("bid", getBid()));
		params.add(new BasicNameValuePair("cid", getCid()));
		return params;
	}

	/** 短信（一键）登录的查询地址，type 为运营商的类别 */
	public String getLoginViaSmsUrl(int type) {
		// For example, "…/sms?a=1" with type 2 gives "…/sms?a=1&type=2", while an address without
		// "?" gets "?type=2". It returns null when the page had no sms link.
		return smsUrl == null ? null : smsUrl + (smsUrl.contains("?") ? "&" : "?") + "type=" + type;
	}
}
