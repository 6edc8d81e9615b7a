/*
 * Acts as a pass-through entry screen: it copies city, phone, category, photo type, subject and
 * share-path extras from the launching intent into ParamMgr, then opens a photo screen and
 * finishes.
 */
package cn.welravia.shoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welravia.external.photo.activity.PhotoActivitySubjectListActivity;
import cn.welravia.external.photo.activity.PhotoGlobalMainActivity;
import cn.welravia.external.photo.common.Constants;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.wisdom.tools.StringUtil;

public class ShootActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动首页
		Context mContext = getApplicationContext();
		Intent intent = getIntent();
		// Runs before refreshParam, which then receives this launch's extras.
		ParamMgr.getInstance().initParam(mContext);

		String cityCode = intent
				.getStringExtra("k_icity_citycode");
		String cityName = intent
				.getStringExtra("CITY_NAME");
		String mobile = intent
				.getStringExtra("k_icity_phonenumber");
		String actionCategory = intent
				.getStringExtra("ACTIONCATEGORY");
		String photoType = intent
				.getStringExtra("phototype");
		String activityId = intent
				.getStringExtra("activitySubject");
		String shareUrl = intent.getStringExtra("shareUrl");
		// The share extra is treated as a path under the server root: an empty value gives root +
		// "readilyShare.shtml", while "x.shtml" gives root + "x.shtml".
		if (StringUtil.isEmpty(shareUrl)) {
			shareUrl = Constants.GET_SERVER_ROOT_URL() + "readilyShare.shtml";
		} else {
			shareUrl = Constants.GET_SERVER_ROOT_URL() + shareUrl;
		}
		ParamMgr.getInstance().refreshParam(mContext, cityCode, cityName,
				mobile, activityId, actionCategory, photoType, shareUrl);
		// 跳转到各个页签的首页--跳转到公共版首页
		startMainActivity(activityId);
	}

	private void startMainActivity(String activityId) {
		Intent intent = new Intent();
		// With no subject id the global main screen opens; otherwise the subject list screen
		// opens, and it gets the id only through ParamMgr, not through this intent.
		if (StringUtil.isEmpty(activityId)) {
			intent.setClass(this, PhotoGlobalMainActivity.class);
		} else {
			intent.setClass(this, PhotoActivitySubjectListActivity.class);
		}

		startActivity(intent);
		// Finishing removes this entry screen from the back stack, so pressing Back on the photo
		// screen skips it.
		this.finish();
	}
}
