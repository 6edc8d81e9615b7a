/*
 * Drives the charge activity's web view. A progress dialog is shown when a page starts loading. It
 * is hidden, with focus returned to the web view, when the page finishes.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrivio.sdk.util.Log;

final class ChargeWebViewClient extends WebViewClient {

	final ChargeActivity activity;

	private ChargeWebViewClient(ChargeActivity activity) {
		this.activity = activity;
	}

	ChargeWebViewClient(ChargeActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("CmChargeActivity", "shouldOverrideUrlLoading(): " + url);
		boolean finished = false;
		// Reaching the payment result page closes the activity and returns true so the web view
		// does not load it; other URLs load normally.
		if (url.startsWith("http://wap.cmread.com/r/f/payTicketResult")) {
			activity.finish();
			finished = true;
		}

		return finished;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showDialog();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideDialog();
		activity.webView.requestFocus();
	}

}
