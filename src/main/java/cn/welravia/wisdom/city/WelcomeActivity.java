package cn.welravia.wisdom.city;

import android.content.Intent;
import android.os.Handler;

import com.qh.aixining.R;

import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * Launcher: shows the splash, then the first-run guide while no city's menu has been loaded yet,
 * else the tab host.
 */
public class WelcomeActivity extends WisdomCityActivity {

	@Override
	protected void initComponents() {
	}

	@Override
	protected void initData() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				// The guide saves the city code only once the default city's menu has loaded.
				if (StringUtil.isEmpty(MenuMgr.getInstance().getCityCode(mContext))) {
					intent.setClass(mContext, NewbieGuid1Activity.class);
					intent.putExtra("k_newguid_for_newuser", true);
				} else {
					intent.setClass(mContext, HomeTabhostActivityNew.class);
				}
				startActivity(intent);
				finish();
			}
		}, 1000);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_welcome;
	}
}
