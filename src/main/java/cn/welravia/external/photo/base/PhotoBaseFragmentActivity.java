/*
 * FragmentActivity version of the photo base screen: onCreate stores this as the activity and
 * context, runs Config.init before any layout work, then sets the layout and calls initComponents
 * and initData in that order.
 */
package cn.welravia.external.photo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.welravia.external.photo.common.Config;

/**
 * 带 Fragment 的随手拍界面基类，顺序同 PhotoBaseActivity。
 */
public abstract class PhotoBaseFragmentActivity extends FragmentActivity {
	protected Activity mActivity;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mContext = this;
		// Called before the hooks so they can rely on what Config sets up.
		Config.init(mContext);
		setContentView(getMainContentViewId());
		initComponents();
		initData();
	}

	protected abstract int getMainContentViewId();

	protected abstract void initComponents();

	protected abstract void initData();
}
