/*
 * Keeps the URL of a request that was answered with a login page, plus that page's HTML. parse
 * runs the HTML through the chapter parser with null book and chapter ids, and keeps the result
 * only if it is a LoginChapter, so the getters give null otherwise.
 */
package com.welrivio.sdk.data.cmread;

import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.ChapterFactory;
import com.welrivio.sdk.chapter.LoginChapter;

/**
 * 不是章节的页面（订购记录、我的空间）要求登录时，记下请求的地址和那个登录页，从中取出登录表单和短信登录
 * 地址（即一个 LoginChapter，书号、章号为空）。
 */
public class CmLoginHelper {
	/** 要求登录的那个请求的地址 */
	private final String url;
	private String content;
	private LoginChapter loginChapter;

	public CmLoginHelper(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void parse() {
		Chapter chapter = ChapterFactory.parseData(null, null, content);
		loginChapter = chapter instanceof LoginChapter ? (LoginChapter) chapter : null;
	}

	/** 登录页里的登录表单；认不出时为 null */
	public LoginChapter getLoginChapter() {
		return loginChapter;
	}

	public String getLoginViaSmsUrl(int type) {
		return loginChapter == null ? null : loginChapter.getLoginViaSmsUrl(type);
	}
}
