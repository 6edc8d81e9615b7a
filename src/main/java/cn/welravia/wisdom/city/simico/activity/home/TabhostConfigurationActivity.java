/*
 * Shows a fixed configuration layout as a tab of HomeTabhostActivityNew and launches native
 * activities. It uses the same "bottom_navigation_flag" handshake as the other tabs: init and
 * loadNativeApp set the flag true, and onResume reads it before super and sends the parent back
 * when it is false. Back presses also go to the parent tab host.
 */
package cn.welravia.wisdom.city.simico.activity.home;

import android.content.Intent;
import android.os.Bundle;

import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.kit.activity.PSFragmentActivity;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.qh.aixining.R;

/**
 * 更多Activity
 */
public class TabhostConfigurationActivity extends PSFragmentActivity{
	
	@Override
	protected int getLayoutId() {
		return R.layout.simico_activity_configuration;
	}
	
	@Override
	public void onBackPressed() {
		((HomeTabhostActivityNew)getParent()).onBack();
	}
	@Override
	protected void onResume() {
		// The flag is read before super.onResume so its value reflects the state left by the
		// previous screen.
		boolean bottomNavigationFlag = SharedPreferencesUtil.getBoolean(this, "bottom_navigation_flag");
		
		super.onResume();
		
		// 跳转了。
		if(!bottomNavigationFlag){
			SharedPreferencesUtil.setBoolean(this, "bottom_navigation_flag", true);
			((HomeTabhostActivityNew)getParent()).onBack();
		}
		
	}
	
	@Override
	protected void init() {
		SharedPreferencesUtil.setBoolean(this, "bottom_navigation_flag", true);
		super.init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
	}
	
	
	/**
	 * 启动本地应用
	 * @param pkgname
	 * @param clsname
	 */
	public void loadNativeApp(String pkgname, String clsname) {
				
		SharedPreferencesUtil.setBoolean(this, "bottom_navigation_flag", true);
		Intent intent = new Intent();
		String org_code = MenuMgr.getInstance().getCityCode(this);
		
		// Class names containing the "cn.welravia.wisdom.surfingscene" prefix are used whole; any
		// other name is joined to pkgname, so "a.b" and "Main" give "a.b.Main".
		if (clsname.contains("cn.welravia.wisdom.surfingscene")) {
			intent.setClassName(this, clsname);
		} else {
			intent.setClassName(this, pkgname + "." + clsname);
		}
		// The area code is the city code with "00" appended, so a city code of "6301" gives
		// "630100".
		intent.putExtra("AREA_CODE", org_code + "00");
		intent.putExtra("k_icity_citycode", org_code);
		intent.putExtra("bottom_navigation_flag",true);
		
		startActivity(intent);
		
	}
	
}
