/*
 * Orders the chapter held in BookHelper's processing chapter. Commit runs OrderDownloadTask behind
 * a progress dialog, and onDownload acts on the reply: content finishes with RESULT_OK, another
 * order page stays with its new message, any other chapter goes to LoginActivity, and null shows
 * an error. After login, onActivityResult feeds the chapter LoginActivity stored back into
 * onDownload. The logout link asks first and, once confirmed, logs out and closes with
 * RESULT_CANCELED.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.Iqiyoo;
import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.ContentChapter;
import com.welrivio.sdk.chapter.OrderChapter;
import com.welrivio.sdk.util.ResourceUtil;

/**
 * 订购一章：要订购的章节在 BookHelper 的 processingChapter 里。订购成功（应答是正文）时把正文放回
 * processingChapter 并返回 RESULT_OK；要登录时转到 LoginActivity；未成功（如余额不足）时留在本页显示
 * 原因，可去充值（ChargeActivity）后再订。也可退出登录。
 */
public class OrderActivity extends Activity implements View.OnClickListener {
	ResourceUtil res;
	OrderChapter chapter;
	ProgressDialog progressDialog;
	/** 退出登录的确认框被返回键关掉了 */
	boolean cancelLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_activity_order"));
		// The cast requires the processing chapter to be an OrderChapter when this screen opens.
		chapter = (OrderChapter) BookHelper.getProcessingChapter();
		((TextView) findViewById(res.getid("tv_title"))).setText(chapter.getName());
		((TextView) findViewById(res.getid("tv_content"))).setText(chapter.getInfo());
		SpannableString logout = new SpannableString("换个号码？退出登录");
		// The span starts after the first five characters, so only the final "退出登录" part is a
		// link.
		logout.setSpan(new OrderLogoutSpan(this, (byte) 0), 5, logout.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView logoutView = (TextView) findViewById(res.getid("tv_tip"));
		logoutView.setText(logout);
		// Without LinkMovementMethod the span would not receive clicks.
		logoutView.setMovementMethod(LinkMovementMethod.getInstance());
		findViewById(res.getid("commit")).setOnClickListener(this);
		findViewById(res.getid("btn_charge")).setOnClickListener(this);
		// The dialog is created once and reused for every commit.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在订购…");
		progressDialog.setOnKeyListener(new OrderBackKeyListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == res.getid("commit")) {
			progressDialog.show();
			new OrderDownloadTask(this, (byte) 0).execute();
		} else if (v.getId() == res.getid("btn_charge")) {
			startActivity(new Intent(this, ChargeActivity.class));
		}
	}

	/** 订购的应答 */
	void onDownload(Chapter result) {
		if (result instanceof ContentChapter) {
			BookHelper.setProcessingChapter(result);
			setResult(RESULT_OK);
			finish();
		} else if (result instanceof OrderChapter) {
			chapter = (OrderChapter) result;
			((TextView) findViewById(res.getid("tv_content"))).setText(chapter.getInfo());
		} else if (result != null) {
			BookHelper.setProcessingChapter(result);
			startActivityForResult(new Intent(this, LoginActivity.class).putExtra("fromActivity", 1), 1);
		} else {
			Toast.makeText(this, res.getstring("reader_download_error_info"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 登录后所得的章节：正文就结束，还要订购就留在本页
		if (resultCode == RESULT_OK) {
			// Only the login started above is started for a result, so this re-runs onDownload
			// with the chapter LoginActivity left in BookHelper.
			onDownload(BookHelper.getProcessingChapter());
		}
	}

	void logout() {
		logout(true);
	}

	/** confirm 时先问；确认后退出登录（结果由 Iqiyoo 提示），本章要重新登录再订购，故关掉本页 */
	void logout(boolean confirm) {
		if (confirm) {
			// Reset each time the dialog is shown, so an earlier back-key dismissal does not block
			// this confirmation.
			cancelLogout = false;
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(res.getstring("info"))
					.setMessage("确定退出当前账号？").setPositiveButton(android.R.string.ok, new OrderDialogClickListener(this))
					.setNegativeButton(android.R.string.cancel, null).create();
			dialog.setOnKeyListener(new OrderCancelKeyListener(this));
			dialog.show();
		} else if (!cancelLogout) {
			Iqiyoo.logout(this);
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
