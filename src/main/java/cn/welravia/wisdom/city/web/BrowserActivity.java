/*
 * Shows one web page in an IcityWebView that is added at runtime, with a title, a back button and
 * a progress bar taken from the layout. Page start and finish events show and hide the progress
 * bar, load errors show a toast, and the back key walks the page history first. Subclasses can
 * change the layout, address and title by overriding getLayoutId, getUrl and getPageTitle. A
 * replacement layout must still contain top_title, browser_back, browser_progress and
 * browser_web_root, because onCreate looks them up by id.
 */
package cn.welravia.wisdom.city.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;

import cn.welravia.wisdom.city.web.view.IcityWebView;
import cn.welravia.wisdom.city.web.view.WebClientListener;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 内置浏览器：打开 extra "url"，标题取 extra "title"，返回按钮文字取 extra "k_return_title"。
 */
public class BrowserActivity extends Activity {
	/**
	 * Created in onCreate and used by onActivityResult, onBackPressed and onDestroy, which all
	 * expect it to be set.
	 */
	protected IcityWebView mWebView;
	private ProgressBar mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLayoutId is called here, so an override must return a layout that holds every id
		// looked up below.
		setContentView(getLayoutId());

		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(getPageTitle());
		Button back = (Button) findViewById(R.id.browser_back);
		String returnTitle = getIntent().getStringExtra("k_return_title");
		// A null or empty extra falls back to a fixed label.
		back.setText(StringUtil.isEmpty(returnTitle) ? "返回" : returnTitle);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button closes the activity at once, unlike the back key, which goes
				// back through the page history first.
				finish();
			}
		});
		mProgressBar = (ProgressBar) findViewById(R.id.browser_progress);
		mProgressBar.setMax(100);

		mWebView = new IcityWebView(this);
		FrameLayout root = (FrameLayout) findViewById(R.id.browser_web_root);
		root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// init installs the clients that forward page events. Those clients read the listener at
		// each event, so setting the listener after init still takes effect.
		mWebView.init(this);
		mWebView.setWebClientListener(new WebClientListener() {
			@Override
			public String getReturnTitle() {
				return getIntent().getStringExtra("k_return_title");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the web view load every link itself, inside this activity.
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				Toast.makeText(BrowserActivity.this, "页面加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mProgressBar.setVisibility(View.GONE);
			}
		});

		String url = getUrl();
		if (StringUtil.isEmpty(url)) {
			// With no address, only a toast is shown; the page stays blank and the activity stays
			// open.
			Toast.makeText(this, "暂无页面地址", Toast.LENGTH_SHORT).show();
		} else {
			mWebView.loadUrl(url);
		}
	}

	protected int getLayoutId() {
		return R.layout.act_browser;
	}

	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}

	protected String getPageTitle() {
		String title = getIntent().getStringExtra("title");
		return title == null ? "" : title;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded; the web view ignores any request code other than its file
		// chooser's.
		mWebView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the web view; nothing may use mWebView after this call.
		mWebView.destroy();
		super.onDestroy();
	}
}
