/*
 * Shows the newbie guide pages inside a ScrollLayout and tracks which page is visible. Tapping the
 * last guide image may recreate the launcher shortcut. It then requests the menu configuration for
 * the default city, sending the menu version stored on the device. The callback clears the saved
 * city on a network error. On success it saves and loads that city's configuration, announces the
 * change, opens the home tab host and closes the guide.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import com.qh.aixining.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.welravia.widget.OnViewChangeListener;
import cn.welravia.widget.ScrollLayout;
import cn.welravia.wisdom.city.bo.MenuBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

public class NewbieGuid1Activity extends WisdomCityActivity implements
		OnViewChangeListener {
	private ScrollLayout mScrollLayout;
	/**
	 * Number of pages, read from the layout once in initComponents; OnViewChange accepts only
	 * positions 0 to count - 1.
	 */
	private int count;
	private int mCurrentId;

	private ImageView newbie_guid1_4;
	
	private String mChoiceCityName;
	private String mChoiceCityCode;

	@Override
	protected void initComponents() {
		mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_layout);
		mScrollLayout.setOnViewChangeListener(this);

		newbie_guid1_4 = (ImageView) findViewById(R.id.newbie_guid1_4);
		newbie_guid1_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 只有新手首次打开时需要创建快捷方式
				boolean newUser = getIntent().getBooleanExtra("k_newguid_for_newuser", false);
				// The extra defaults to false, so only a launch flagged for a new user creates the
				// shortcut; every launch requests the default city's menu.
				if (newUser) {
					createShotcut();
				}
				
				/**
				 * 获取地方配置信息
				 */
				mChoiceCityCode = getString(R.string.default_city);// 默认西宁
				mChoiceCityName = "西宁";
				// The menu version stored on the device for this city code goes out with the
				// request, whose result comes back through menuCall.
				String curVer = MenuService.getInstance(mActivity).getMenuVer(mChoiceCityCode);

				MenuBo menuBo = new MenuBo(mActivity);
				menuBo.setHttpCallBack(menuCall);
				menuBo.request(mContext, mChoiceCityCode, curVer);

			}
		});
		
		count = mScrollLayout.getChildCount();
		mCurrentId = 0;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_newbie_guid1;
	}

	/**
	 * Ignores out-of-range and unchanged positions: with four pages, position 4 or -1 returns
	 * early, while position 2 after 1 updates mCurrentId.
	 */
	@Override
	public void OnViewChange(int position) {
		if (position < 0 || position > count - 1 || mCurrentId == position) {
			return;
		}
		mCurrentId = position;
	}

	private void createShotcut() {
		CommonUtils.removeShortcut(mContext, R.string.app_name, WelcomeActivity.class);
		CommonUtils.createShortcut(mContext, R.string.app_name, R.drawable.ic_launcher, WelcomeActivity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Created together with the activity, so it already exists when the click handler attaches it
	 * to the request.
	 */
	private HttpCallBack<BaseResp> menuCall = new HttpCallBack<BaseResp>() {
		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			CommonUtils.showToast(mActivity, R.string.net_error, Toast.LENGTH_SHORT);
			// A network error clears the stored city selection and leaves the guide open.
			SharedPreferencesUtil.setValue(mContext, "k_select_city", "");
		}

		@Override
		public void call(BaseResp resp) {
			// A response that arrives but reports failure does nothing, so the user stays on the
			// guide and can tap again.
			if (resp.isSuccess()) {
				// 记录城市编码
				MenuMgr.getInstance().saveCityCode(mActivity, 
						mChoiceCityCode);
				// 一级菜单配置 加载本地配置文件信息到内存
				MenuMgr.getInstance().loadCityConfig(mActivity,
						mChoiceCityCode);

				SharedPreferencesUtil.setValue(mContext, "k_select_city", mChoiceCityName);
				
				// 通知adapter，更新菜单
				MenuMgr.getInstance().notifyDataSetChanged();
				
				Intent intent = new Intent();
				// Sent as a sticky broadcast, so receivers registered after this point still get
				// the last city-change intent.
				sendStickyBroadcast(new Intent("action_changecity"));
				// 记录选择了切换城市
				SharedPreferencesUtil.setInteger(mContext,
						"k_bottom_navigation_config_change_city_flag", 1);
				intent.setClassName(mContext,
						"cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew");
				startActivity(intent);
				finish();
			}
		}
	};
}
