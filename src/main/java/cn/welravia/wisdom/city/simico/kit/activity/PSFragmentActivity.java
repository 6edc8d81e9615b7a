/*
 * Base FragmentActivity that inflates getLayoutId() only when it is non-zero, which is not the
 * default, and then calls init(). A subclass that keeps the default of 0 must set its own content,
 * for example in init.
 */
package cn.welravia.wisdom.city.simico.kit.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * FragmentActivity 基类：onCreate 时装载 getLayoutId() 给出的布局（0 表示子类自己 setContentView），再调用 init()。
 */
public class PSFragmentActivity extends FragmentActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = getLayoutId();
		if (layoutId != 0) {
			setContentView(layoutId);
		}
		init();
	}

	protected int getLayoutId() {
		return 0;
	}

	protected void init() {
	}

	@Override
	public void onClick(View v) {
	}
}
