/*
 * A background thread that requests this month's consumption data for the read-record screen, from
 * the first of the month at 00:00:00 until now. If the response contains a login form, the page
 * goes to a static CmLoginHelper and the login screen opens for request code 1. Otherwise the
 * activity parses the data, builds the order list and gets message 1 on its handler. Interrupting
 * sets a flag that is checked before and after the blocking request.
 */
package com.welrivio.sdk.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.welrivio.sdk.data.cmread.CmLoginHelper;
import com.welrivio.sdk.util.DateFormatUtil;
import com.welrivio.sdk.util.Http;

import java.util.Calendar;
import java.util.Date;

final class ConsumeDataThread extends Thread {
	final ReadRecordActivity activity;
	
	/**
	 * Set by interrupt, so a run that was cancelled during the HTTP call does not touch the
	 * activity afterwards.
	 */
	private boolean cancelled = false;
	
	private ConsumeDataThread(ReadRecordActivity activity) {
		this.activity = activity;
	}
	
	ConsumeDataThread(ReadRecordActivity activity, byte dummy) {
		this(activity);
	}
	
	public final void interrupt() {
		super.interrupt();
		cancelled = true;
	}
	
	public final void run() {
		if (!cancelled) {
			// 获取本月一号与今天时间
			Calendar cl = Calendar.getInstance();
			// Milliseconds are left unchanged, which has no effect because both formatted times
			// stop at seconds.
			cl.set(Calendar.DAY_OF_MONTH, 1);
			cl.set(Calendar.HOUR_OF_DAY, 0);
			cl.set(Calendar.MINUTE, 0);
			cl.set(Calendar.SECOND, 0);
			String date_start = DateFormatUtil.format(
					"yyyyMMddHHmmss", cl.getTime());
			String date_end = DateFormatUtil.format(
					"yyyyMMddHHmmss", new Date());
			String consumeDataUrl = "http://wap.cmread.com/r/p/consumedata.jsp?vt=9&startTime=" + date_start + "&endTime=" + date_end;
			String content = Http.httpRequest(consumeDataUrl);
			if (!cancelled) {
				if (!TextUtils.isEmpty(content) && content.contains("loginSubmitUrl")) {
					ReadRecordActivity.cmLoginHelper = new CmLoginHelper(consumeDataUrl);
					ReadRecordActivity.cmLoginHelper.setContent(content);
					ReadRecordActivity.cmLoginHelper.parse();
					// 去掉进度条对话框
					activity.progressDialog.dismiss();
					// 跳转到登录界面
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("fromActivity", 3);
					activity.startActivityForResult(intent, 1);
				} else {
					if (!cancelled) {
						activity.parseConsumeData(content);
						activity.generateOrderList();
						activity.handler.sendEmptyMessage(1);
					}
				}
			}
		}
	}
}
