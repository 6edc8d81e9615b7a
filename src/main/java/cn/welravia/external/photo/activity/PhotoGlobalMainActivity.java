package cn.welravia.external.photo.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.qh.aixining.R;
import cn.welravia.external.photo.base.PhotoBaseFragmentActivity;
import cn.welravia.external.photo.common.Config;
import cn.welravia.external.photo.fragment.PhotoHotFragment;
import cn.welravia.external.photo.fragment.PhotoLatestFragment;
import cn.welravia.external.photo.fragment.PhotoPersonalFragment;
import cn.welravia.external.photo.fragment.PhotoSubjectFragment;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.external.photo.tools.PhotoTools;
import cn.welravia.external.photo.tools.PopTool;
import cn.welravia.external.photo.widget.PhotoAlertDialog;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 主界面
 * */
public class PhotoGlobalMainActivity extends PhotoBaseFragmentActivity implements View.OnClickListener, TabHost.OnTabChangeListener {

	/**
	 * These tags name both the tab specs and the fragments FragmentTabHost adds, so
	 * findFragmentByTag uses them to find the current fragment.
	 */
	private static final String TAB_TAG_LATEST = "tab_tag_latest";// 最新
	private static final String TAB_TAG_SUBJECT = "tab_tag_subject";// 专题
	private static final String TAB_TAG_HOT = "tab_tag_hot";// 热点
	private static final String TAB_TAG_MY = "tab_tag_my";// 我
	private FragmentTabHost mTabHost;
	private LinearLayout mLatestLayout;// 最新
	private LinearLayout mSpecialTopicLayout;// 专题
	private LinearLayout mHotLayout;// 热点
	private LinearLayout mMyLayout;// 我
	private LinearLayout mPhotoLayout;// 照相
	private LinearLayout mCurrentTab;// 当前选中TAB
	private GestureDetector gestureDector;
	/**
	 * Screen height in pixels, used to place the double-tap refresh zone at the bottom edge.
	 */
	private int scrrentHeight = 0;

	/** Init config */
	private void initConfig() {
		Config.init(mContext);
	}

	private void setupFragment() {
		// 设置最新
		mTabHost.addTab(buildTabSpec(TAB_TAG_LATEST, R.string.photo_latest, R.drawable.photo_latest), PhotoLatestFragment.class, null);
		// 设置专题
		mTabHost.addTab(buildTabSpec(TAB_TAG_SUBJECT, R.string.photo_subject, R.drawable.photo_subject), PhotoSubjectFragment.class, null);
		// 设置热点
		mTabHost.addTab(buildTabSpec(TAB_TAG_HOT, R.string.photo_hot, R.drawable.photo_hot), PhotoHotFragment.class, null);
		// 设置我
		mTabHost.addTab(buildTabSpec(TAB_TAG_MY, R.string.photo_my, R.drawable.photo_my), PhotoPersonalFragment.class, null);
		// 设置不可见
		mTabHost.getTabWidget().setVisibility(View.GONE);
		// 设置TAB改变监听事件
		mTabHost.setOnTabChangedListener(this);
	}

	/** Create label and icon for tab */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon) {
		return mTabHost.newTabSpec(tag).setIndicator(getString(resLabel), getResources().getDrawable(resIcon));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.photo_first_layout) {
			mTabHost.setCurrentTabByTag(TAB_TAG_LATEST);
			// The pressed background is set first; changeTabBackground then only clears the
			// previous tab.
			mLatestLayout.setBackgroundResource(R.drawable.photo_menu_bg_pressed);
			changeTabBackground(mLatestLayout);
		} else if (id == R.id.photo_second_layout) {
			mTabHost.setCurrentTabByTag(TAB_TAG_SUBJECT);
			mSpecialTopicLayout.setBackgroundResource(R.drawable.photo_menu_bg_pressed);
			changeTabBackground(mSpecialTopicLayout);
		} else if (id == R.id.photo_third_layout) {
			mTabHost.setCurrentTabByTag(TAB_TAG_HOT);
			mHotLayout.setBackgroundResource(R.drawable.photo_menu_bg_pressed);
			changeTabBackground(mHotLayout);
		} else if (id == R.id.photo_fourth_layout) {
			mTabHost.setCurrentTabByTag(TAB_TAG_MY);
			mMyLayout.setBackgroundResource(R.drawable.photo_menu_bg_pressed);
			changeTabBackground(mMyLayout);
		} else if (id == R.id.photo_photograph_layout) {
			PhotoAlertDialog.pickPhoto(mActivity, new OnCameraListener(), new OnAlbumListener());
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Closes the photo picker dialog on back, then lets normal handling continue.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			PhotoAlertDialog.dismissAlertDialog(mActivity);
		}
		return super.dispatchKeyEvent(event);
	}

	/** Change tab background */
	private void changeTabBackground(LinearLayout targetTab) {
		// Skipped when the same tab is clicked again, or the pressed background just set would be
		// cleared.
		if (mCurrentTab != null && mCurrentTab != targetTab) {
			mCurrentTab.setBackgroundResource(R.drawable.photo_menu_bg_normal);
		}
		mCurrentTab = targetTab;
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_act_global_main;
	}

	@Override
	protected void initComponents() {
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// Must run before setupFragment adds tabs. Fragments are placed in realtabcontent.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// 最新
		mLatestLayout = (LinearLayout) findViewById(R.id.photo_first_layout);
		mLatestLayout.setOnClickListener(this);
		// 专题
		mSpecialTopicLayout = (LinearLayout) findViewById(R.id.photo_second_layout);
		mSpecialTopicLayout.setOnClickListener(this);
		// 热点
		mHotLayout = (LinearLayout) findViewById(R.id.photo_third_layout);
		mHotLayout.setOnClickListener(this);
		// 我
		mMyLayout = (LinearLayout) findViewById(R.id.photo_fourth_layout);
		mMyLayout.setOnClickListener(this);
		// 照片
		mPhotoLayout = (LinearLayout) findViewById(R.id.photo_photograph_layout);
		mPhotoLayout.setOnClickListener(this);
		// Matches the first tab added, which the tab host shows initially.
		mCurrentTab = mLatestLayout;
		gestureDector = new GestureDetector(this, new OnGestureDector());
		setupFragment();
	}

	@Override
	protected void initData() {
		initConfig();
		scrrentHeight = AppHelper.getScreenHeight(mContext);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the detector before child views consume it, so double-taps over
		// fragment content are still seen.
		gestureDector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/** to publish */
	private void gotoPublish() {
		Intent intent = new Intent(mActivity, PhotoPublishActivity.class);
		intent.putExtra("k_return_title", getString(R.string.photo_share_return));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Matches the request code used in OnAlbumListener.
			case 100:// 相册
				if (data != null) {
					Uri uri = data.getData();
					String path = PhotoTools.getAlbumPath(uri, mActivity);
					// The chosen path reaches the publish screen through shared preferences, not
					// the intent.
					SharedPreferencesUtil.setValue(mContext, "k_share_photo", path);
					gotoPublish();
				}
				break;
			// The camera writes to PhotoTools.FILE_FULL_PATH, so the result intent is not read.
			case 1002:// 相机
				SharedPreferencesUtil.setValue(mContext, "k_share_photo", PhotoTools.FILE_FULL_PATH);
				gotoPublish();
				break;
			default:
				break;
			}
		}
	}

	class OnGestureDector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			int y = (int) e.getY();
			OnTagDoubleClickImpl listener = null;
			Fragment f = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
			if (f instanceof OnTagDoubleClickImpl) {
				listener = (OnTagDoubleClickImpl) f;
			}
			// Only the bottom 90 pixels count, e.g. y > 1830 on a 1920-pixel screen, and only if
			// the current fragment implements OnTagDoubleClickImpl.
			if (listener != null && y > (scrrentHeight - 90)) {
				listener.onChildRefresh();
			}

			// Always reports the double tap as handled.
			return true;
		}
	}

	class OnCameraListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			PhotoTools.camera(mActivity, Config.SDCARD_PHOTO_SHARE);
			PhotoAlertDialog.dismissAlertDialog(mActivity);
		}
	}

	class OnAlbumListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			PhotoAlertDialog.dismissAlertDialog(mActivity);
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		OnTagDoubleClickImpl listener = null;
		Fragment f = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
		if (f instanceof OnTagDoubleClickImpl) {
			listener = (OnTagDoubleClickImpl) f;
		}
		if (listener != null) {
			// Only the subject and hot tabs are told to reload for a city change.
			if (tabId.equals(TAB_TAG_SUBJECT) || tabId.equals(TAB_TAG_HOT)) {// 切换到专题或热点
				listener.onCityChange();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides any open popup so it does not stay over the paused window.
		PopTool.dismissPop();// 隐藏
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
