/*
 * Base for photo screens: onCreate stores this as the activity and context, runs Config.init, sets
 * the layout, then calls the hooks in order.
 */
package cn.welravia.external.photo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.welravia.external.photo.common.Config;

/**
 * 随手拍界面的基类：先 setContentView，再 initComponents，最后 initData。
 */
public abstract class PhotoBaseActivity extends Activity {
	protected Activity mActivity;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mContext = this;
		// SD卡目录在这里初始化，从任何入口进来都可用
		Config.init(mContext);
		// Order matters here: initComponents finds views in this layout, and initData uses what
		// initComponents built.
		setContentView(getMainContentViewId());
		initComponents();
		initData();
	}

	protected abstract int getMainContentViewId();

	protected abstract void initComponents();

	protected abstract void initData();
}
