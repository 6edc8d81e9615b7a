package cn.welravia.wisdom.city;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the city screens: sets the screen's layout, then lets it find its views and load its
 * data.
 */
public abstract class WisdomCityActivity extends Activity {
	protected Activity mActivity;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mContext = this;
		setContentView(getMainContentViewId());
		initComponents();
		initData();
	}

	protected abstract void initComponents();

	protected abstract void initData();

	protected abstract int getMainContentViewId();
}
