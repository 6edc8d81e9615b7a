/*
 * Shows a web page inside a tab of HomeTabhostActivityNew and rebuilds that page when the account,
 * the city or the bottom navigation changes. init builds the title bar, inserts a loading bar, and
 * calls loadData, which creates an IcityWebView and loads the URL stored in shared preferences. It
 * then registers four broadcast receivers, and each one calls recycle to tear down the web view
 * and clear cookies, then loadData to build a new one. Page callbacks switch between the web view
 * and an EmptyView error state, and chrome progress drives the top progress bar. The shared
 * "bottom_navigation_flag" preference is set true on init and before native launches; onResume
 * reads it, and when it is false it resets the flag and sends the parent tab host back.
 */
package cn.welravia.wisdom.city.simico.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PSFragmentActivity;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;
import cn.welravia.wisdom.city.web.view.IcityWebView;
import cn.welravia.wisdom.city.web.view.WebChromeListener;
import cn.welravia.wisdom.city.web.view.WebClientListener;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import com.qh.aixining.R;

public class OnlineMartActivity extends PSFragmentActivity{
	
	/**
	 * One receiver instance per action, so login and logout can each be unregistered on their own;
	 * unRegisterAccountReceiver nulls each one, so a second unregister call skips it.
	 */
	private AccountBroadcastReceiver loginReceiver;
	private AccountBroadcastReceiver logoutReceiver;
	private ChangeCityBroadcastReceiver changeCityReceiver;
	private BottomNavigationBroadcastReceiver bottomNavigationReceiver;

	/**
	 * loadData reassigns this from getUrl on every run, so a value set through refreshUrl is
	 * replaced at the next load.
	 */
	private String url;
	
	private IcityWebView mWebView;

	/**
	 * Set by onReceivedError and cleared by onPageStarted; onPageFinished restores the page only
	 * while this is false, so an error during a load keeps the error view showing after the load
	 * finishes.
	 */
	protected boolean isLoadError;// 用于保存加载是否有错的状态

	private EmptyView mEmptyView;

	private RelativeLayout webviewroot;
	
	//顶部进度条
    private ProgressBar mProgressBar;
	
    //头部View
    private ImageView refresh;
    private TextView displayName;
    private ImageView avatar;
    private TextView location;
	
	@Override
	protected int getLayoutId() {
		return R.layout.simico_activity_online_mart;
	}
	
	@Override
    protected void init() {
		// The title-bar views must exist before onResume, which writes the city name into
		// location.
		initActionBar();
		webviewroot=(RelativeLayout)findViewById(R.id.webviewroot);
        mEmptyView = (EmptyView) findViewById(com.qh.aixining.R.id.empty_view);
		mEmptyView.setWebView(true);
		mEmptyView.setOnClickListener(this);
		mEmptyView.setState(EmptyView.STATE_HIDE);
		
		// Setting the flag true here stops the first onResume from treating this as a return from
		// another screen and going back.
		SharedPreferencesUtil.setBoolean(this, "bottom_navigation_flag", true);
		getIntent().putExtra("bottom_navigation_flag",true);
		
		// 进度条
		View loadingBar = getLayoutInflater().inflate(R.layout.widget_web_loading_bar, null);
        mProgressBar = (ProgressBar) (loadingBar.findViewById(R.id.top_loading));
        LinearLayout.LayoutParams laodingParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
		// Inserted at index 0 before loadData runs; loadData then inserts the web view at index 0,
		// which pushes this bar to index 1, and recycle depends on that order.
		webviewroot.addView(loadingBar, 0, laodingParams);

        mProgressBar.setMax(100); // 设置进度条的总长度
        
		loadData();
		registerAccountReceiver();
		registerChangeCityReceiver();
		registerBottomNavigationReceiver();
		super.init();
	}
	
	
	private void initActionBar() {
		avatar = (ImageView) findViewById(R.id.iv_avatar);
		avatar.setVisibility(View.INVISIBLE);
		
		// 城市选择的图标
		findViewById(R.id.ly_location).setVisibility(View.INVISIBLE);
		findViewById(R.id.ly_location).setOnClickListener(this);
		location = (TextView) findViewById(R.id.tv_location);
		// 设置刷新图标
		refresh = (ImageView) findViewById(R.id.iv_setting);

		// 设置刷新图标大小
		Drawable drawable = getResources().getDrawable(
				R.drawable.simico_title_bar_refresh_selector);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		refresh.setImageDrawable(drawable);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshPage();
			}
		});
		
		displayName = (TextView) findViewById(R.id.tv_name);
		avatar.setOnClickListener(this);
		
		displayName.setText("惠购 activity");
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 初始化进度条
	 */
	private void initProgressBar(){
		// 载入进度条
		mProgressBar.setVisibility(View.VISIBLE);
		// Starts at 10 so the bar shows some progress before the first onProgressChanged arrives.
		mProgressBar.setProgress(10);//设置默认进度条
	}
	
	/**
	 * 刷新页面
	 */
	private void refreshPage() {
		// Does nothing once recycle has nulled the web view or before any URL has loaded; it
		// reloads only when getUrl returns a non-empty address.
		if (mWebView != null) {
			mWebView.stopLoading();
			String currentUrl = mWebView.getUrl();
			if (!StringUtil.isEmpty(currentUrl)) {
				initProgressBar();
				mWebView.reload();
			}
		}
	}
	
	private void loadData() {
		initProgressBar();
		
		// A new web view is built on every call; the receivers run recycle first, which removes
		// and destroys the old one.
		mWebView = new IcityWebView(this);
		
		// 创建LayoutParams，让该组件占满父空间
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 添加该组件
		webviewroot.addView(mWebView, 0, params);
		
		mWebView.init(this);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		
		mWebView.setWebClientListener(new WebClientListener() {
			@Override
			public String getReturnTitle() {
				return null;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				initProgressBar();
				// Returning false lets the web view follow the link itself; only the progress bar
				// is reset to 10.
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				isLoadError = true;
				// The state checks avoid repeated setState and setVisibility calls when several
				// errors arrive for one load.
				if (mEmptyView.getState() != EmptyView.STATE_ERROR) {
					mEmptyView.setState(EmptyView.STATE_ERROR);
				}
				if (mWebView.getVisibility() != View.INVISIBLE) {
					mWebView.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Skipped after an error, so the EmptyView stays in its error state until a new
				// page starts.
				if (!isLoadError) {
					if (mEmptyView.getState() != EmptyView.STATE_HIDE) {
						mEmptyView.setState(EmptyView.STATE_HIDE);
					}
					if (mWebView.getVisibility() != View.VISIBLE) {
						mWebView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Clears the previous error so that a reload which succeeds can bring the page
				// back in onPageFinished.
				isLoadError = false;
				if (mWebView.getVisibility() != View.VISIBLE) {
					mWebView.setVisibility(View.VISIBLE);
				}
			}
		});
		
        mWebView.setWebChromeListener(new WebChromeListener() {
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100, but setProgress below still runs, so the bar holds 100
                // until initProgressBar sets it back to 10.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
                mProgressBar.setProgress(newProgress);
            }
        });
		
		url = getUrl();
		// With an empty stored URL nothing loads, and the web view stays blank with the progress
		// bar at 10.
		if(!url.equals("")){
			mWebView.loadUrl(url);
		}
		
	}
	
	/**
	 * 启动本地应用
	 * @param pkgname
	 * @param clsname
	 */
	public void loadNativeApp(String pkgname, String clsname) {
				
		SharedPreferencesUtil.setBoolean(this, "bottom_navigation_flag", true);
		Intent intent = new Intent();
		// For example, a city code of "6301" gives an AREA_CODE of "630100" and a k_icity_citycode
		// of "6301".
		String org_code = MenuMgr.getInstance().getCityCode(this);
		
		// clsname is used as the full class name inside this app; pkgname does not take part.
		intent.setClassName(this, clsname);
		intent.putExtra("AREA_CODE", org_code + "00");
		intent.putExtra("k_icity_citycode", org_code);
		intent.putExtra("bottom_navigation_flag",true);
		
		startActivity(intent);
		
	}
	
	public void refreshUrl(String url){
		this.url = url;
	}
     public String getUrl(){
    	// The URL key is the fixed prefix joined to the org code, so an org code of "6301" reads
    	// "k_bottom_navigation_onlinemart_url6301".
    	String org_code = SharedPreferencesUtil.getValue(this, "k_bottom_navigation_org_code");
    	return SharedPreferencesUtil.getValue(this, "k_bottom_navigation_onlinemart_url" + org_code);
    } 
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == com.qh.aixining.R.id.empty_view) {//刷新
			// A tap on the empty view reloads only in the error state; in other states the tap
			// does nothing.
			if (mEmptyView.getState() == EmptyView.STATE_ERROR) {
				refreshPage();
			}
		}
		else if (v.getId() == R.id.iv_avatar) {//左侧的menu
			((HomeTabhostActivityNew)getParent()).showMenu();
		}
		else if (v.getId() == R.id.ly_location) {//切换城市
			Intent i = new Intent(this, ChangeCityActivity.class);
			i.putExtra("k_result_title", this.getString(R.string.city_change));
			startActivity(i);	
			Application.instance().addEventLog("index",MenuMgr.getInstance().getCityCode(this),"city-switch-out" );

		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the web view only; super is not called. This is a
        // NullPointerException if a result arrives after recycle and before loadData.
        mWebView.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        // The web view gets the intent before super handles it.
        mWebView.onNewIntent(intent);
        super.onNewIntent(intent);
    }
	
	@Override
	public void onBackPressed() {
		((HomeTabhostActivityNew)getParent()).onBack();
	}
	
	private void registerAccountReceiver() {
		// 注册【登录】监听
		loginReceiver = new AccountBroadcastReceiver();
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("action_login");
		registerReceiver(loginReceiver, loginFilter);

		// 注册【注销】监听
		logoutReceiver = new AccountBroadcastReceiver();
		IntentFilter logoutFilter = new IntentFilter();
		logoutFilter.addAction("action_logout");
		registerReceiver(logoutReceiver, logoutFilter);
	}
	
	private void unRegisterAccountReceiver() {
		// 取消【登录】监听
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
		// 取消【注销】监听
		if (logoutReceiver != null) {
			unregisterReceiver(logoutReceiver);
			logoutReceiver = null;
		}
	}

	/**
	 * 注册【切换城市】监听
	 */
	private void registerChangeCityReceiver() {
		changeCityReceiver = new ChangeCityBroadcastReceiver();
		IntentFilter changeCityFilter = new IntentFilter();
		changeCityFilter.addAction("action_changecity");
		registerReceiver(changeCityReceiver, changeCityFilter);
	}

	/**
	 * 取消注册【切换城市】监听
	 */
	private void unRegisterChangeCityReceiver() {
		if (changeCityReceiver != null) {
			unregisterReceiver(changeCityReceiver);
			changeCityReceiver = null;
		}
	}
	
	
	/**
	 * 注册【底部 导航栏】监听
	 */
	private void registerBottomNavigationReceiver() {
		bottomNavigationReceiver = new BottomNavigationBroadcastReceiver();
		IntentFilter bottomNavigationFilter = new IntentFilter();
		bottomNavigationFilter.addAction("action_bottom_navigation");
		registerReceiver(bottomNavigationReceiver, bottomNavigationFilter);
	}

	/**
	 * 取消注册【底部 导航】监听
	 */
	private void unRegisterBottomNavigationReceiver() {
		if (bottomNavigationReceiver != null) {
			unregisterReceiver(bottomNavigationReceiver);
			bottomNavigationReceiver = null;
		}
	}
	
	
	@Override
	protected void onResume() {
		
		// The flag is read before super.onResume and before anything else resets it, so it shows
		// whether another screen set it to false while this one was paused.
		boolean bottomNavigationFlag = SharedPreferencesUtil.getBoolean(this, "bottom_navigation_flag");
		
		location.setText(MenuMgr.getInstance().getCityName(getApplicationContext()));
		// WebView timers are process-wide, so this resumes timers for every web view in the app,
		// not only this one.
		mWebView.resumeTimers();// 激活WebView
		super.onResume();
		
		if(!bottomNavigationFlag){
			// The flag is reset before the parent goes back, so the next resume does not go back
			// again.
			SharedPreferencesUtil.setBoolean(this, "bottom_navigation_flag", true);
			((HomeTabhostActivityNew)getParent()).onBack();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// The receivers are unregistered first, so no broadcast can run recycle or loadData while
		// the activity is being destroyed.
		unRegisterAccountReceiver();
		unRegisterChangeCityReceiver();
		unRegisterBottomNavigationReceiver();
		if (mWebView != null) {
			// The view is detached from its parent before destroy is called.
			webviewroot.removeView(mWebView);
			mWebView.destroy();
		}
		super.onDestroy();
	}
	
	public void recycle() {
		if (mWebView != null) {
			// CookieManager is shared across the app, so this clears cookies for every web view,
			// not only this page.
			removeCookie(getApplicationContext());
			// Removes the web view because loadData placed it at index 0 of webviewroot, ahead of
			// the loading bar.
			webviewroot.removeViewAt(0);
			mWebView.stopLoading();
			mWebView.clearHistory();
			mWebView.clearView();
			mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.destroyDrawingCache();
			mWebView.destroy();
			// Nulling the field makes refreshPage and onDestroy skip the web view until loadData
			// creates a new one.
			mWebView = null;
			System.gc();
		}
	}
	
	/**
	 * 移除WebView的Cookie
	 * @param context
	 */
	private void removeCookie(Context context) {
		// createInstance must run before CookieSyncManager.getInstance; sync then flushes the
		// cookie removal.
		CookieSyncManager.createInstance(context);
		
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	private class AccountBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Recycle must come first, so the old web view and its cookies are gone before
			// loadData adds the new web view at index 0.
			recycle();
			loadData();
		}

	}
	
	private class ChangeCityBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Same rebuild as for login and logout, so the page reloads from the URL stored for
			// the current org code.
			recycle();
			loadData();
		}
	}
	
	private class BottomNavigationBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebuilds the page, picking up any URL stored under a changed org code.
			recycle();
			loadData();
		}
	}
	
	

}
