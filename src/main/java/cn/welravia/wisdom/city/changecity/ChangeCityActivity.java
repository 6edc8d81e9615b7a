/*
 * Lists the switchable cities and, when one is picked, fetches its menu through MenuBo. Only after
 * a successful answer does it make that city current, notify listeners and return to the home tab
 * host. The base class runs initComponents before initData, so the click listener is set before
 * the city list exists, but clicks arrive only after initData has filled the adapter.
 */
package cn.welravia.wisdom.city.changecity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.bo.MenuBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市：选一个城市，取得它的菜单后设为当前城市并回到首页。标题取 extra "k_result_title"。
 */
public class ChangeCityActivity extends WisdomCityActivity {
	private List<CityEntity> cities;

	@Override
	protected void initComponents() {
		String title = getIntent().getStringExtra("k_result_title");
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title),
				title == null ? getString(R.string.city_change) : title);
		ListView list = (ListView) findViewById(R.id.item_list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match cities because the adapter's names are built from the same list
				// in the same order.
				changeCity(cities.get(position));
			}
		});
	}

	@Override
	protected void initData() {
		cities = new ChangeCityBo(mContext).getCityList();
		String current = MenuMgr.getInstance().getCityCode(mContext);
		List<String> names = new ArrayList<String>();
		for (CityEntity city : cities) {
			// The city that matches the stored current code gets a suffix marking it as current.
			names.add(city.getCity_code().equals(current) ? city.getCity_name() + "（当前城市）"
					: city.getCity_name());
		}
		((ListView) findViewById(R.id.item_list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_city_change;
	}

	private void changeCity(final CityEntity city) {
		final String cityCode = city.getCity_code();
		// Both callback paths dismiss the loading dialog.
		LoadingDialog.getDialog(this).setMessage(getString(R.string.common_loading)).show();
		MenuBo menuBo = new MenuBo(this);
		menuBo.setHttpCallBack(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... o) {
			}

			@Override
			public void onNetWorkError() {
				LoadingDialog.getDialog(mActivity).dismiss();
				CommonUtils.showToast(mActivity, R.string.net_error, Toast.LENGTH_SHORT);
			}

			@Override
			public void call(BaseResp response) {
				LoadingDialog.getDialog(mActivity).dismiss();
				// A failed answer, including one whose data could not be stored, leaves the
				// previous city in place.
				if (!response.isSuccess()) {
					CommonUtils.showToast(mActivity, R.string.loc_citychanged_error,
							Toast.LENGTH_SHORT);
					return;
				}
				// The city switch happens only here, after the new menu has been stored.
				MenuMgr.getInstance().saveCityCode(mActivity, cityCode);
				MenuMgr.getInstance().loadCityConfig(mActivity, cityCode);
				MenuMgr.getInstance().notifyDataSetChanged();
				new ChangeCityBo(mContext).setSelectCityName(city.getCity_name());
				// A sticky broadcast stays available to receivers that register after it is sent.
				sendStickyBroadcast(new Intent("action_changecity"));
				// 首页据此按新城市重建底部导航
				SharedPreferencesUtil.setInteger(mContext,
						"k_bottom_navigation_config_change_city_flag", 1);
				Intent intent = new Intent(mActivity, HomeTabhostActivityNew.class);
				// With CLEAR_TOP and SINGLE_TOP, a home activity already in the task is brought
				// forward and the screens above it are closed, instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		// The stored menu version of the target city is sent with the request.
		menuBo.request(mContext, cityCode, MenuMgr.getInstance().getMenuVer(mContext, cityCode));
	}
}
