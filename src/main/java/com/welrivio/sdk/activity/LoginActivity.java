/*
 * Logs the user in either by phone number and password through LoginTask, or by one-key SMS. For
 * SMS, the user picks a carrier and confirms sending a message, and LoginHandler gets message 1
 * after 1 s and message 2 after 5 s while a 90-second wait dialog is shown. The password result
 * arrives in onLoginResult, the order-record route ends in loginFromOrderRecordSuccess, and
 * onDownload handles the "my space" route. The starting chapter comes from
 * ReadRecordActivity.cmLoginHelper when fromActivity is 3, and otherwise from BookHelper's
 * processing chapter.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.LoginChapter;
import com.welrivio.sdk.data.cmread.CmLoginHelper;
import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.ResourceUtil;

/**
 * 阅读器的登录：手机号和密码，或一键（短信）登录——发一条短信，然后每 5 秒查一次结果（LoginHandler、
 * LoginSmsRequestThread）。fromActivity：0 阅读，1 订购（要登录的章节在 BookHelper 的 processingChapter 里，
 * 登录后换成登录所得的章节，返回 RESULT_OK），2 我的空间，3 订购记录（登录页在 ReadRecordActivity.cmLoginHelper）。
 */
public class LoginActivity extends Activity implements OnDownloader, View.OnClickListener {
	/** 一键登录的短信：发到这个号码，内容为 SMS_BODY 加运营商类别 */
	private static final String SMS_NUMBER = "10658000";
	/**
	 * The SMS body is this prefix followed by the 1-based carrier type, for example "DL2" for the
	 * second button.
	 */
	private static final String SMS_BODY = "DL";
	/**
	 * The index in this array plus one is the carrier type stored in loginViaSmsType, so the order
	 * must match 1 to 3.
	 */
	private static final String[] ONE_KEY_TYPES = { "login_one_key_cm", "login_one_key_cu", "login_one_key_telcom" };

	ResourceUtil res;
	LoginChapter chapter;
	CmLoginHelper loginHelper;
	int fromActivity;
	final Handler handler = new LoginHandler(this);

	boolean loginViaSmsTimeout;
	boolean isSendFail;
	/** 有一次查询还没回来 */
	boolean isTimeoutRequest;
	boolean isTimeoutRequestCancel;
	int loginOneKeyWaitSecond;
	int loginViaSmsRefreshCount;
	/** 运营商：1 移动，2 联通，3 电信 */
	int loginViaSmsType;

	Dialog loginOneKeyWait;
	ProgressDialog progressDialog;
	ProgressDialog progressDlgTimeoutStillRequest;
	PopupWindow loginOneKeyWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		fromActivity = getIntent().getIntExtra("fromActivity", 0);
		if (fromActivity == 3) {
			// Requires ReadRecordActivity to have set its static helper before starting this
			// screen with fromActivity 3.
			loginHelper = ReadRecordActivity.cmLoginHelper;
			chapter = loginHelper.getLoginChapter();
		} else {
			// The cast requires the processing chapter to be a LoginChapter whenever fromActivity
			// is not 3.
			chapter = (LoginChapter) BookHelper.getProcessingChapter();
		}
		setContentView(res.getlayout("iqiyoo_activity_login"));
		initNormal();
	}

	void initNormal() {
		EditText password = (EditText) findViewById(res.getid("login_pwd"));
		password.setOnKeyListener(new PasswordKeyListener(this, password));
		findViewById(res.getid("btn_login")).setOnClickListener(this);
		findViewById(res.getid("login_via_sms")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == res.getid("btn_login")) {
			String user = ((EditText) findViewById(res.getid("login_name"))).getText().toString().trim();
			String password = ((EditText) findViewById(res.getid("login_pwd"))).getText().toString();
			// The user name is trimmed but the password is not. When both are empty, the
			// phone-number message wins.
			if (user.length() == 0 || password.length() == 0) {
				Toast.makeText(this, user.length() == 0 ? "请输入手机号" : "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在登录…");
			progressDialog.setOnKeyListener(new ProgressDialogKeyListener(this));
			progressDialog.show();
			new LoginTask(this, (byte) 0).execute(new String[] { user, password });
		} else if (v.getId() == res.getid("login_via_sms")) {
			View view = View.inflate(this, res.getlayout("iqiyoo_activity_login_via_sms"), null);
			for (int i = 0; i < ONE_KEY_TYPES.length; i++) {
				view.findViewById(res.getid(ONE_KEY_TYPES[i])).setOnClickListener(this);
			}
			// Focus must be obtainable in touch mode, and the view must request it, so that
			// BackKeyListener gets the back key while the popup is up.
			view.setFocusableInTouchMode(true);
			view.setOnKeyListener(new BackKeyListener(this));
			loginOneKeyWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			loginOneKeyWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
			view.requestFocus();
		} else {
			// Any remaining click is one of the three carrier buttons in the popup. Its index
			// gives the type.
			for (int i = 0; i < ONE_KEY_TYPES.length; i++) {
				if (v.getId() == res.getid(ONE_KEY_TYPES[i])) {
					loginOneKeyWindow.dismiss();
					startLoginViaSms(i + 1);
				}
			}
		}
	}

	/** 请用户发短信，并开始倒计时和查询 */
	private void startLoginViaSms(int type) {
		loginViaSmsType = type;
		// All per-attempt flags and counters are reset, so a retry starts from a clean state.
		loginViaSmsTimeout = false;
		isSendFail = false;
		isTimeoutRequestCancel = false;
		loginViaSmsRefreshCount = 0;
		// The countdown starts at 90, and refreshLoginOneKeyWait shows that value at once.
		loginOneKeyWaitSecond = 90;
		loginOneKeyWait = new Dialog(this);
		loginOneKeyWait.setTitle("一键登录");
		loginOneKeyWait.setContentView(res.getlayout("iqiyoo_activity_login_wait"));
		loginOneKeyWait.show();
		refreshLoginOneKeyWait();
		String body = SMS_BODY + type;
		new AlertDialog.Builder(this).setTitle("一键登录")
				.setMessage("将发送短信“" + body + "”到 " + SMS_NUMBER + " 完成登录（按运营商标准收费）")
				.setPositiveButton("发送", new SendSmsClickListener(this, SMS_NUMBER, body))
				.setNegativeButton(android.R.string.cancel, new LoginPromptDismissListener(this)).show();
		// Both messages are queued after the send prompt, so waiting starts even before the user
		// answers it.
		handler.sendEmptyMessageDelayed(1, 1000L);
		handler.sendEmptyMessageDelayed(2, 5000L);
	}

	void refreshLoginOneKeyWait() {
		((TextView) loginOneKeyWait.findViewById(res.getid("waiting_tv")))
				.setText("正在等待登录结果，请稍候 " + loginOneKeyWaitSecond + " 秒");
	}

	void requestLoginViaSmsResult() {
		// The flag is raised before the thread starts, so loginViaSmsFailed can see that a query
		// is still in flight.
		isTimeoutRequest = true;
		new LoginSmsRequestThread(this).start();
	}

	/** 等不到结果：还有查询没回来就等它，否则告诉用户 */
	void loginViaSmsFailed() {
		loginOneKeyWait.dismiss();
		// With a query still pending, a progress dialog waits for it instead of reporting failure.
		if (isTimeoutRequest) {
			progressDlgTimeoutStillRequest = ProgressDialog.show(this, null, "仍在查询登录结果…");
			progressDlgTimeoutStillRequest.setOnKeyListener(new LoginKeyListener(this));
		} else {
			new AlertDialog.Builder(this).setTitle("一键登录失败").setMessage("没有收到登录结果，请稍后再试，或用密码登录。")
					.setPositiveButton(android.R.string.ok, new LoginAlertDismissListener(this)).show();
		}
	}

	/** 短信没有发出 */
	void showFailDialog() {
		loginOneKeyWait.dismiss();
		// The body is rebuilt from the stored type, so a resend matches the first message.
		String body = SMS_BODY + loginViaSmsType;
		new AlertDialog.Builder(this).setTitle("一键登录").setMessage("短信发送失败，是否重发？")
				.setPositiveButton("重发", new RetrySendSmsClickListener(this, SMS_NUMBER, body))
				.setNegativeButton(android.R.string.cancel, new LoginPromptDismissListener(this)).show();
	}

	void hideDialog() {
		// Either dialog may never have been created on this route, hence the null checks.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (loginOneKeyWait != null) {
			loginOneKeyWait.dismiss();
		}
	}

	/** 密码登录的结果：又是登录页即失败 */
	void onLoginResult(Chapter result) {
		// Getting a login page back means the server still wants a login, which is read as wrong
		// credentials. Null means the request itself failed.
		if (result instanceof LoginChapter) {
			new AlertDialog.Builder(this).setTitle(res.getstring("info")).setMessage("登录失败：手机号或密码不对。")
					.setPositiveButton(android.R.string.ok, new LoginErrorDismissListener(this)).show();
		} else if (result == null) {
			Toast.makeText(this, res.getstring("reader_download_error_info"), Toast.LENGTH_SHORT).show();
		} else {
			// Only reached on success, before the result is handed back.
			Http.save();
			if (fromActivity == 3) {
				loginFromOrderRecordSuccess(null);
			} else {
				// The new chapter replaces the processing chapter, so the caller can read it after
				// RESULT_OK.
				BookHelper.setProcessingChapter(result);
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/** 从订购记录来：登录了，回去重新取记录 */
	void loginFromOrderRecordSuccess(String html) {
		hideDialog();
		setResult(RESULT_OK);
		finish();
	}

	/** 我的空间页（fromActivity 2）的结果 */
	@Override
	public void onDownload(Boolean ok) {
		// Closes any open dialog whatever the result, then finishes only on success.
		hideDialog();
		if (ok.booleanValue()) {
			setResult(RESULT_OK);
			finish();
		} else {
			Toast.makeText(this, "一键登录失败", Toast.LENGTH_SHORT).show();
		}
	}
}
