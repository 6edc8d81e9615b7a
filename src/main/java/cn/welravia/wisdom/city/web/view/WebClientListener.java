/*
 * Page events that IcityWebView forwards from its WebViewClient, plus getReturnTitle. The value
 * shouldOverrideUrlLoading returns goes straight back to the WebView, so returning true stops the
 * WebView from loading that address.
 */
package cn.welravia.wisdom.city.web.view;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * IcityWebView 页面加载事件的监听。
 */
public interface WebClientListener {
	/** 返回按钮上显示的标题 */
	String getReturnTitle();

	boolean shouldOverrideUrlLoading(WebView view, String url);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	void onPageFinished(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);
}
