/*
 * Base activity for the tourism screens that resolves resources by name through getIdentifier,
 * using resources and a package name kept in static fields. onCreate fills those fields, runs the
 * parent setup, then wires the return button, whose back action and the system back both clear the
 * bottom_navigation_flag preference. It also offers a lazily found inline loading bar, a loading
 * dialog dismissed in finish and onDestroy, and a check whether the home page activity is the base
 * of a running task.
 */
package cn.welravia.external.tourism;

import android.app.ActivityManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welravia.widget.LoadingBar;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.base.BaseActivity;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.List;

public abstract class BaseTourismActivity extends BaseActivity {

	/**
	 * Resource type names passed as the type argument of getIdentifier.
	 */
	public static class IdentifierType {
		public static final String STRING = "string";
		public static final String ID = "id";
		public static final String LAYOUT = "layout";
		public static final String DRAWABLE = "drawable";
		public static final String COLOR = "color";
		public static final String TYPE = "type";
	}

	/* 返回按钮 */
	protected View mReturn;

	/* 是否启用返回按钮 */
	private boolean mReturnEnable = true;

	/* 进度条 */
	protected LoadingDialog mProgress;

	/* 加载条 */
	protected LoadingBar mLoadingBar;
	/* 资源管理对象引用 */
	protected static Resources resource;
	protected static String pkgName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Filled before super.onCreate and before setReturnBtnEnable, which resolve ids through
		// getIdentifier and would otherwise see null statics.
		resource = getResources();
		pkgName = getPackageName();
		super.onCreate(savedInstanceState);

		setReturnBtnEnable();
	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

	@Override
	protected int getIdentifier(String resName, String type) {
		return resource.getIdentifier(resName, type, pkgName);
	}

	@Override
	protected void initComponents() {

	}

	@Override
	protected int getMainContentViewId() {
		return 0;
	}

	/**
	 * 设置是否启用返回按钮，true：启用，false：禁用
	 * 
	 * @param enable
	 */
	public void setReturnBtnEnable(boolean enable) {
		// Only false is recorded, so true never re-enables; the flag is read only in onCreate, so
		// it has effect only if set before then.
		if (!enable) {
			mReturnEnable = enable;
		}
	}

	/**
	 * 设置返回按钮是否可用，默认true
	 * 
	 */
	private void setReturnBtnEnable() {
		// A layout without btn_return is left untouched.
		mReturn = findViewById(getIdentifier("btn_return", IdentifierType.ID));
		if (mReturn != null) {
			if (!mReturnEnable) {
				mReturn.setVisibility(View.INVISIBLE);
			} else {
				mReturn.setVisibility(View.VISIBLE);
				mReturn.setOnClickListener(new OnReturnClickListener());
				// Only a TextView gets the title, and an empty title keeps the layout's text.
				if (mReturn instanceof TextView) {
					String title = getReturnTitle();
					if (!StringUtil.isEmpty(title)) {
						((TextView) mReturn).setText(title);
					}
				}
			}
		}
	}

	/**
	 * 获取返回按钮标题
	 * 
	 * @return
	 */
	private String getReturnTitle() {
		// A missing k_return_title extra becomes "", which leaves the button text unchanged.
		String title = getIntent().getStringExtra("k_return_title");
		if (title == null) {
			title = "";
		}
		return title;
	}

	/**
	 * 返回按钮监听事件内部类
	 */
	private class OnReturnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Clears the flag, then onBackPressed clears it again before going back.
			SharedPreferencesUtil.setBoolean(BaseTourismActivity.this,
					"bottom_navigation_flag", false);
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		SharedPreferencesUtil.setBoolean(this, "bottom_navigation_flag",
				false);
		super.onBackPressed();
	}

	@Override
	protected void initData() {

	}

	public void showProgressBar() {
		// Looked up once and cached; if the layout lacks loading_bar the call does nothing and the
		// lookup repeats next time.
		if (mLoadingBar == null) {
			mLoadingBar = (LoadingBar) findViewById(getIdentifier("loading_bar",
					IdentifierType.ID));
		}
		if (mLoadingBar != null) {
			mLoadingBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgressBar() {
		if (mLoadingBar == null) {
			mLoadingBar = (LoadingBar) findViewById(getIdentifier("loading_bar",
					IdentifierType.ID));
		}
		if (mLoadingBar != null) {
			mLoadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	public void showProgressDialog() {
		showProgressDialog("");
	}

	public void showProgressDialog(String msg) {
		// Each call reassigns mProgress, so dismissProgressDialog acts on the most recently shown
		// dialog.
		mProgress = LoadingDialog.getDialog(mActivity);
		// Empty message falls back to the common_loading string resource.
		if (StringUtil.isEmpty(msg)) {
			msg = getString(getIdentifier("common_loading",
					IdentifierType.STRING));
		}
		mProgress.setMessage(msg);
		mProgress.show();
	}

	public void dismissProgressDialog() {
		// Safe to call repeatedly or before any dialog exists; it only dismisses a showing dialog.
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	/**
	 * 判断首页是否存在
	 * 
	 * @return
	 */
	public boolean isExitsHomePage() {
		try {
			ActivityManager am = (ActivityManager) this.getApplicationContext()
					.getSystemService(ACTIVITY_SERVICE);
			// Only the two most recent tasks are checked, matching each task's base activity by
			// full class name.
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(2);
			for (ActivityManager.RunningTaskInfo info : list) {
				if ("cn.welravia.wisdom.city.home.HomePageActivity"
						.equals(info.baseActivity.getClassName())) {
					return true;
				}
			}
		} catch (SecurityException e) {
			Log.e(e.getMessage(), e);
		}
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		// Dismissed on both finish and onDestroy so a dialog left showing is closed either way.
		dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgressDialog();
	}
}
