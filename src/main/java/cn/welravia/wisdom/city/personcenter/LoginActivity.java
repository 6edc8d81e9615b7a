package cn.welravia.wisdom.city.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.bo.LoginBo;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import com.qh.aixining.R;

/**
 * 登录：成功后保存账号和（Base64 编码的）用户名密码，返回 RESULT_OK。
 */
public class LoginActivity extends WisdomCityActivity {
	private static final int REGISTER = 1;
	private EditText etName;
	private EditText etPwd;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), "登录");
		etName = (EditText) findViewById(R.id.login_name);
		etPwd = (EditText) findViewById(R.id.login_pwd);
		findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(mActivity, RegisterActivity.class), REGISTER);
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_login;
	}

	private void login() {
		final String name = etName.getText().toString().trim();
		final String pwd = etPwd.getText().toString();
		if (StringUtil.isEmpty(name)) {
			CommonUtils.showErrorByEditText(etName, "请输入手机号",
					AnimationUtils.loadAnimation(this, R.anim.shake));
			return;
		}
		if (StringUtil.isEmpty(pwd)) {
			CommonUtils.showErrorByEditText(etPwd, "请输入密码",
					AnimationUtils.loadAnimation(this, R.anim.shake));
			return;
		}
		LoadingDialog.getDialog(this).setMessage("登录中...").show();
		new LoginBo(new LoginCallBack(this, name, pwd), this).login(name, pwd, mContext);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 注册成功即已登录
		if (requestCode == REGISTER && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 登录或注册的应答：成功时保存账号与用户名密码，通知登录，结束页面并返回 RESULT_OK。
	 */
	static class LoginCallBack implements HttpCallBack<BaseResp> {
		private final Activity activity;
		private final String name;
		private final String pwd;

		LoginCallBack(Activity activity, String name, String pwd) {
			this.activity = activity;
			this.name = name;
			this.pwd = pwd;
		}

		@Override
		public void progress(Object... o) {
		}

		@Override
		public void onNetWorkError() {
			LoadingDialog.getDialog(activity).dismiss();
			CommonUtils.showToast(activity, R.string.net_error, Toast.LENGTH_SHORT);
		}

		@Override
		public void call(BaseResp response) {
			LoadingDialog.getDialog(activity).dismiss();
			if (!response.isSuccess()) {
				String msg = response.getMsg();
				CommonUtils.showToast(activity, StringUtil.isEmpty(msg) ? "登录失败" : msg,
						Toast.LENGTH_SHORT);
				return;
			}
			AccountMgr.getInstance().refresh(activity, (Account) response.getObj());
			SharedPreferencesUtil.setValue(activity, "user_name",
					Base64.encodeToString(name.getBytes(), Base64.NO_WRAP));
			SharedPreferencesUtil.setValue(activity, "user_pwd",
					Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
			activity.sendBroadcast(new Intent("action_login"));
			activity.setResult(RESULT_OK);
			activity.finish();
		}
	}
}
