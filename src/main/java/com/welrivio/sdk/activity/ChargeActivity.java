/*
 * Hosts the recharge page in a WebView, with a progress dialog that ChargeWebViewClient and
 * ChargeKeyListener work with. The dialog is created before the WebView starts loading, so
 * showDialog and hideDialog work from the first page on.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.welrivio.sdk.util.ResourceUtil;

/**
 * 充值：在网页里完成，到了支付结果页（payTicketResult）就关闭。
 */
public class ChargeActivity extends Activity {
	private static final String CHARGE_URL = "http://wap.cmread.com/r/p/charge.jsp";

	ResourceUtil res;
	WebView webView;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_activity_charge"));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载…");
		// Key presses made while the dialog is showing go to ChargeKeyListener.
		progressDialog.setOnKeyListener(new ChargeKeyListener(this));
		webView = (WebView) findViewById(res.getid("webview"));
		webView.setWebViewClient(new ChargeWebViewClient(this, (byte) 0));
		webView.loadUrl(CHARGE_URL);
	}

	void showDialog() {
		progressDialog.show();
	}

	void hideDialog() {
		progressDialog.dismiss();
	}
}
