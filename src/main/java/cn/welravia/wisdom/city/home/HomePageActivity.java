package cn.welravia.wisdom.city.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.datamgr.MenuMgr;

import com.qh.aixining.R;

/**
 * 非 V7 城市的首页：该城市暂无新版首页，提示并可切换城市。
 */
public class HomePageActivity extends WisdomCityActivity {

	@Override
	protected void initComponents() {
		findViewById(R.id.home_page_change_city).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mActivity, ChangeCityActivity.class);
				i.putExtra("k_result_title", getString(R.string.city_change));
				startActivity(i);
			}
		});
	}

	@Override
	protected void initData() {
		String cityName = MenuMgr.getInstance().getCityName(mContext);
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), cityName);
		((TextView) findViewById(R.id.home_page_tip)).setText(cityName + "的城市服务正在建设中，敬请期待");
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_home_page;
	}
}
