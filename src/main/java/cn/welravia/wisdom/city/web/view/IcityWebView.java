/*
 * WebView subclass that turns on JavaScript and DOM storage and passes page events and
 * browser-chrome events to two optional listeners, which can be set or replaced at any time. It
 * also serves HTML file inputs: onShowFileChooser opens a system content picker from the host
 * activity and holds the page's callback until the host passes the result to onActivityResult.
 * init must be called with the host activity before any page loads, because it installs the
 * clients and stores the activity used to open the picker.
 */
package cn.welravia.wisdom.city.web.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 客户端内嵌网页：页面事件转给 WebClientListener / WebChromeListener，
 * 网页选择文件时由宿主 Activity 的 onActivityResult 交回结果。
 */
public class IcityWebView extends WebView {
	/**
	 * The host must pass this request code through to onActivityResult unchanged, and must not use
	 * it for its own requests, or results would be mixed up.
	 */
	public static final int REQUEST_FILE_CHOOSER = 4001;

	private Activity mActivity;
	private WebClientListener mClientListener;
	private WebChromeListener mChromeListener;
	/**
	 * Callback of the chooser that is currently open; null when no chooser is pending.
	 */
	private ValueCallback<Uri[]> mFileCallback;

	public IcityWebView(Context context) {
		super(context);
	}

	public void init(Activity activity) {
		mActivity = activity;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// With no listener, false lets the WebView load the address itself.
				if (mClientListener != null) {
					return mClientListener.shouldOverrideUrlLoading(view, url);
				}
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				if (mClientListener != null) {
					mClientListener.onReceivedError(view, errorCode, description, failingUrl);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (mClientListener != null) {
					mClientListener.onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (mClientListener != null) {
					mClientListener.onPageFinished(view, url);
				}
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				if (mChromeListener != null) {
					mChromeListener.onShowCustomView(view, callback);
				}
			}

			@Override
			public void onHideCustomView() {
				if (mChromeListener != null) {
					mChromeListener.onHideCustomView();
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (mChromeListener != null) {
					mChromeListener.onProgressChanged(view, newProgress);
				}
			}

			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
					FileChooserParams params) {
				// A chooser that is still pending is answered with null first, so the earlier page
				// request is not left waiting.
				if (mFileCallback != null) {
					mFileCallback.onReceiveValue(null);
				}
				mFileCallback = callback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				mActivity.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
				// true tells the WebView that the chooser is handled and its callback will be
				// called later.
				return true;
			}
		});
	}

	public void setWebClientListener(WebClientListener listener) {
		mClientListener = listener;
	}

	public void setWebChromeListener(WebChromeListener listener) {
		mChromeListener = listener;
	}

	/**
	 * 宿主 Activity 收到的结果：交回网页选择的文件。
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, and results that arrive when no chooser is pending, are ignored, so
		// a host can forward all of its results.
		if (requestCode != REQUEST_FILE_CHOOSER || mFileCallback == null) {
			return;
		}
		Uri[] result = null;
		// A cancelled pick, or one with no data, gives null, which the page treats as no file
		// chosen; a successful pick yields one Uri.
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			result = new Uri[] { data.getData() };
		}
		mFileCallback.onReceiveValue(result);
		// Cleared so that a later result or a new chooser cannot answer the same callback a second
		// time.
		mFileCallback = null;
	}

	/**
	 * 宿主收到新的 Intent：带 url 时打开该地址。
	 */
	public void onNewIntent(Intent intent) {
		String url = intent == null ? null : intent.getStringExtra("url");
		// A null or empty url leaves the current page as it is.
		if (url != null && url.length() > 0) {
			loadUrl(url);
		}
	}
}
