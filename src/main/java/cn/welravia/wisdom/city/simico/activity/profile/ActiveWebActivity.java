/*
 * Shows the city's activity list page in a WebView under a title bar. init builds the URL from the
 * server root and the current city code, turns on JavaScript and zoom, and attaches a client that
 * keeps link navigation inside the same view. It also attaches a chrome client that drives a
 * loading bar, then loads the page. Both the title bar back button and the system back key step
 * back through the WebView history first, and close the screen only when there is no history left.
 */
package cn.welravia.wisdom.city.simico.activity.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.api.request.BaseRequest;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PSActivity;

import com.qh.aixining.R;

@SuppressLint("SetJavaScriptEnabled")
public class ActiveWebActivity extends PSActivity {

    private WebView mWebFile;
    private ProgressBar mLoadingBar;
    /**
     * True while the loading bar is shown for the current load, so repeated progress callbacks
     * below 100 do not set its visibility again.
     */
    private boolean mProgressActive;
    private String mUrl;

    public int getLayoutId() {
        return R.layout.simico_web;
    }

    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initActionBar();
        mWebFile = (WebView) findViewById(R.id.webFile);
        mLoadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        // The city code is appended unencoded as the last query parameter; the other parameters
        // are fixed.
        mUrl = BaseRequest.serverRoot
                + "icity-api-client-web/v7/activity/toList?os_type=android&product_id=icity&client_type=icity_ver&city_code="
                + Application.getCurrentCity();
        // Passing false clears only the in-memory cache and leaves the disk cache files in place.
        mWebFile.clearCache(false);

        WebSettings websettings = mWebFile.getSettings();
        websettings.setJavaScriptEnabled(true); // JS
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);
        mWebFile.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is handled here and returns true. URLs beginning with tel: are
                // neither loaded nor passed on, and all others load into this same view.
                if (url.indexOf("tel:") != 0) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        mWebFile.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The window progress scale runs from 0 to 10000, so a page progress of 40 becomes
                // 4000.
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                        newProgress * 100);
                // At a progress of 30 the bar is shown once and the flag is set. Later values
                // under 100 change nothing, and at 100 the bar is hidden and the flag cleared for
                // the next load.
                if (newProgress < 100 && !mProgressActive) {
                    mLoadingBar.setVisibility(View.VISIBLE);
                    mProgressActive = true;
                } else if (newProgress == 100) {
                    mLoadingBar.setVisibility(View.INVISIBLE);
                    mProgressActive = false;
                }
            }
        });

        mWebFile.loadUrl(mUrl);
        mWebFile.requestFocus();
    }

    private void initActionBar() {
        // 设置 title 栏
        View titleView = findViewById(R.id.titlebar_web);
        View backView = titleView.findViewById(R.id.btn_back);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same behaviour as onBackPressed, so the on-screen and hardware back act alike.
                if (mWebFile.canGoBack()) {
                    mWebFile.goBack();
                } else {
                    finish();
                }
            }
        });
        final View rightView = titleView.findViewById(R.id.btn_edit);
        // The right-hand title button is hidden, so only back and the title remain.
        rightView.setVisibility(View.INVISIBLE);
        TextView title = (TextView) titleView.findViewById(R.id.tv_title);
        title.setText("活动");
    }

    @Override
    public void onBackPressed() {
        if (mWebFile.canGoBack()) {
            mWebFile.goBack();
        } else {
            finish();
        }
    }
}
