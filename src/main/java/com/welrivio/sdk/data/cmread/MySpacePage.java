/*
 * Keeps one page object per channel key, created on first request, and tells its listener whether
 * an HTML reply counts as the account page.
 */
package com.welrivio.sdk.data.cmread;

import android.text.TextUtils;

import com.welrivio.sdk.interf.OnDownloader;

import java.util.HashMap;
import java.util.Map;

/**
 * 某渠道的“我的空间”页（账户页）。从它登录时，短信登录的最终应答就是这一页：交给 onHttpRequestResult，
 * 是登录页或空即为失败，结果告诉 onDownloader。
 */
public class MySpacePage {
	private static final Map instances = new HashMap();

	private OnDownloader onDownloader;

	public static synchronized MySpacePage instance(String channel) {
		MySpacePage page = (MySpacePage) instances.get(channel);
		if (page == null) {
			page = new MySpacePage();
			instances.put(channel, page);
		}
		return page;
	}

	public void setOnDownloader(OnDownloader onDownloader) {
		this.onDownloader = onDownloader;
	}

	public void onHttpRequestResult(String html) {
		// A null or empty reply fails, and so does any page containing the login form marker
		// loginSubmitUrl.
		boolean ok = !TextUtils.isEmpty(html) && !html.contains("loginSubmitUrl");
		if (onDownloader != null) {
			onDownloader.onDownload(Boolean.valueOf(ok));
		}
	}
}
