/*
 * Settings page built on WisdomCityActivity. initComponents wires the push toggle, the version
 * check and the logout button. initData reads btnLogout, so it depends on initComponents having
 * run first. The version check runs VersionCheckBo and reacts in its callback with a failure
 * toast, an up-to-date toast, or a confirm dialog that opens the download url in an external
 * viewer.
 */
package cn.welravia.wisdom.city.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.ui.tools.AlertBaseHelper;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.setting.about.VersionCheckBo;
import cn.welravia.wisdom.city.setting.about.VersionResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.push.PushUtil;
import cn.welravia.wisdom.tools.CommonUtils;

import com.qh.aixining.R;

/**
 * 设置：消息推送开关、检查更新、退出登录（退出后返回 RESULT_OK）。
 */
public class SettingPageActivity extends WisdomCityActivity {
	private View btnLogout;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), "设置");
		CheckBox cbPush = (CheckBox) findViewById(R.id.setting_push);
		// The stored setting is applied before the listener is attached, so this initial
		// setChecked does not write the setting back.
		cbPush.setChecked(PushUtil.getPushEnabled(mContext));
		cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PushUtil.setPushEnabled(mContext, isChecked);
			}
		});
		findViewById(R.id.setting_version).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVersion();
			}
		});
		btnLogout = findViewById(R.id.setting_logout);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After logout the button hides itself and RESULT_OK is set, but the page stays
				// open; the result reaches the caller only when it finishes.
				AccountMgr.getInstance().logout(mContext);
				btnLogout.setVisibility(View.GONE);
				CommonUtils.showToast(mActivity, "已退出登录", Toast.LENGTH_SHORT);
				setResult(RESULT_OK);
			}
		});
	}

	@Override
	protected void initData() {
		btnLogout.setVisibility(AccountMgr.getInstance().isLogin(mContext) ? View.VISIBLE
				: View.GONE);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_setting_page;
	}

	private void checkVersion() {
		new VersionCheckBo(mContext, new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... o) {
			}

			@Override
			public void onNetWorkError() {
				CommonUtils.showToast(mActivity, R.string.net_error, Toast.LENGTH_SHORT);
			}

			@Override
			public void call(BaseResp response) {
				// A failed response stops here, before getObj is cast.
				if (!response.isSuccess()) {
					CommonUtils.showToast(mActivity, "检查更新失败", Toast.LENGTH_SHORT);
					return;
				}
				// The cast holds because VersionCheckBo creates its task with VersionResp.class.
				final VersionResp ver = (VersionResp) response.getObj();
				if (!ver.getNeedupdate()) {
					CommonUtils.showToast(mActivity, "已是最新版本", Toast.LENGTH_SHORT);
					return;
				}
				// The update description is padded with a blank line above and below in the dialog
				// body.
				AlertBaseHelper.showConfirm(mActivity, getString(R.string.version_update),
						"\n" + ver.getUpdate_desc() + "\n", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Dismisses the dialog before firing ACTION_VIEW on download_url,
								// leaving the download to whatever app handles that URI.
								AlertBaseHelper.dismissAlert(mActivity);
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ver
										.getDownload_url())));
							}
						});
			}
		}).check();
	}
}
