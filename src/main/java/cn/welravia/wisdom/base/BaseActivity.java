/*
 * Screen base class whose onCreate fixes the call order: store the activity in both fields, set
 * the layout only when the subclass returns a nonzero id, find the views, then load data.
 */
package cn.welravia.wisdom.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 界面基类：设置布局（0 表示没有布局），然后初始化控件与数据。
 */
public abstract class BaseActivity extends Activity {
	protected Activity mActivity;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mContext = this;
		int layoutId = getMainContentViewId();
		if (layoutId != 0) {
			setContentView(layoutId);
		}
		initComponents();
		initData();
	}

	/** 资源所在的 R 类 */
	protected Class<?> getResouceClass() {
		// The default is no resource class; subclasses override this to supply one.
		return null;
	}

	/** 按名称与类型查资源 id */
	protected int getIdentifier(String resName, String type) {
		// Looks the name up in this app's package; Resources.getIdentifier returns 0 when no such
		// resource exists.
		return getResources().getIdentifier(resName, type, getPackageName());
	}

	protected abstract void initComponents();

	protected abstract int getMainContentViewId();

	protected abstract void initData();
}
