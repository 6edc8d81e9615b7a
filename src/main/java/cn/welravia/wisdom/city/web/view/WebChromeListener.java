/*
 * Events that IcityWebView passes on from its WebChromeClient: entering and leaving a fullscreen
 * custom view, and page load progress from 0 to 100.
 */
package cn.welravia.wisdom.city.web.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * IcityWebView 的全屏视频与加载进度监听。
 */
public interface WebChromeListener {
	void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

	void onHideCustomView();

	void onProgressChanged(WebView view, int newProgress);
}
