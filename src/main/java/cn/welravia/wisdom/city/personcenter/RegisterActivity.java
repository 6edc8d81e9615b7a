package cn.welravia.wisdom.city.personcenter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.bo.LoginBo;
import cn.welravia.wisdom.tools.CommonUtils;

import com.qh.aixining.R;

/**
 * 注册：手机号和两次输入的密码；成功后即登录，返回 RESULT_OK。
 */
public class RegisterActivity extends WisdomCityActivity {
	private EditText etName;
	private EditText etPwd;
	private EditText etPwd2;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), "注册");
		etName = (EditText) findViewById(R.id.register_name);
		etPwd = (EditText) findViewById(R.id.register_pwd);
		etPwd2 = (EditText) findViewById(R.id.register_pwd2);
		findViewById(R.id.register_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_register;
	}

	private void register() {
		String name = etName.getText().toString().trim();
		String pwd = etPwd.getText().toString();
		if (!name.matches("1\\d{10}")) {
			showError(etName, "请输入11位手机号");
			return;
		}
		if (pwd.length() < 6) {
			showError(etPwd, "密码至少6位");
			return;
		}
		if (!pwd.equals(etPwd2.getText().toString())) {
			showError(etPwd2, "两次输入的密码不一致");
			return;
		}
		LoadingDialog.getDialog(this).setMessage("注册中...").show();
		new LoginBo(new LoginActivity.LoginCallBack(this, name, pwd), this).register(name, pwd,
				mContext);
	}

	private void showError(EditText et, String msg) {
		CommonUtils.showErrorByEditText(et, msg, AnimationUtils.loadAnimation(this, R.anim.shake));
	}
}
