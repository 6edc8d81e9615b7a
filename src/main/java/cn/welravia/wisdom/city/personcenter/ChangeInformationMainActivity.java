package cn.welravia.wisdom.city.personcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.WisdomCityActivity;

import com.qh.aixining.R;

/**
 * 住户信息：显示小区、业主、楼栋单元；点业主或楼栋单元进入编辑，编辑结果显示在此并以
 * RESULT_OK（extras house_name / house_ownername / house_cellname）交回调用方。
 */
public class ChangeInformationMainActivity extends WisdomCityActivity {
	private static final int EDIT_OWNER = 1;
	private static final int EDIT_CELL = 2;

	private TextView tvHouseName;
	private TextView tvOwner;
	private TextView tvCell;
	private String houseName;
	private String ownerName;
	private String cellName;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), "编辑资料");
		tvHouseName = (TextView) findViewById(R.id.cim_house_name);
		tvOwner = (TextView) findViewById(R.id.cim_house_owner);
		tvCell = (TextView) findViewById(R.id.cim_house_cell);
		tvOwner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(mActivity, ChangeHouseOwnerInfoActivity.class),
						EDIT_OWNER);
			}
		});
		tvCell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(mActivity, ChangeHouseCellInfoActivity.class),
						EDIT_CELL);
			}
		});
	}

	@Override
	protected void initData() {
		houseName = getIntent().getStringExtra("house_name");
		ownerName = getIntent().getStringExtra("house_ownername");
		cellName = getIntent().getStringExtra("house_cellname");
		showInfo();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_change_information_main;
	}

	private void showInfo() {
		tvHouseName.setText(houseName == null ? "" : houseName);
		tvOwner.setText(getString(R.string.person_center_house_owner) + "："
				+ (ownerName == null ? "" : ownerName));
		tvCell.setText(getString(R.string.person_center_house_cell) + "："
				+ (cellName == null ? "" : cellName));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == EDIT_OWNER) {
			ownerName = data.getStringExtra("houseownerinfo");
		} else if (requestCode == EDIT_CELL) {
			cellName = data.getStringExtra("housecellinfo");
		} else {
			return;
		}
		showInfo();
		Intent result = new Intent();
		result.putExtra("house_name", houseName);
		result.putExtra("house_ownername", ownerName);
		result.putExtra("house_cellname", cellName);
		setResult(RESULT_OK, result);
	}
}
