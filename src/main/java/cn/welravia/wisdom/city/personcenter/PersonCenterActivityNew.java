package cn.welravia.wisdom.city.personcenter;

import android.view.View;
import android.widget.TextView;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;

import com.qh.aixining.R;

/**
 * 个人中心：显示当前账号（名称、手机号、等级积分），可退出登录（返回 RESULT_OK）。
 */
public class PersonCenterActivityNew extends WisdomCityActivity {

	@Override
	protected void initComponents() {
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), "个人中心");
		findViewById(R.id.pc_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccountMgr.getInstance().logout(mContext);
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		Account.AccountData data = AccountMgr.getInstance().getAccount(mContext).getData();
		String name = data.getUserName() != null ? data.getUserName() : data.getMobile();
		((TextView) findViewById(R.id.pc_name)).setText(name);
		((TextView) findViewById(R.id.pc_mobile)).setText(data.getMobile());
		((TextView) findViewById(R.id.pc_level)).setText(getString(R.string.person_center_level,
				data.getLevelName(), String.valueOf(data.getGradeScore()),
				String.valueOf(data.getHigh())));
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_person_center_main_new;
	}
}
