/*
 * Runs LoginActivity's SMS login flow on the handler's thread through four message codes: a
 * once-per-second countdown, a send failure, a result poll and the final result. Once the activity
 * flags loginViaSmsTimeout or isSendFail are set, the countdown and polling stop.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.chapter.ChapterFactory;
import com.welrivio.sdk.data.cmread.MySpacePage;
import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

final class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Each tick counts down one second and reschedules itself. Starting from 2, ticks
			// leave 1 and then 0, and the third tick goes below zero and reports failure.
			if (!activity.loginViaSmsTimeout && !activity.isSendFail) {
				activity.loginOneKeyWaitSecond--;
				if (activity.loginOneKeyWaitSecond < 0) {
					activity.loginViaSmsTimeout = true;
					Log.i("LoginActivity", "login via sms failed!");
					activity.loginViaSmsFailed();
				} else {
					activity.refreshLoginOneKeyWait();
					activity.handler.sendEmptyMessageDelayed(1, 1000L);
				}
			}
			break;

		case 10:
			Log.i("LoginActivity", "handleMessage(): SEND_MESSAGE_FAIL");
			if (!activity.loginViaSmsTimeout) {
				// Setting isSendFail stops further ticks and polls. After a timeout the failure
				// dialog is not shown.
				activity.isSendFail = true;
				activity.showFailDialog();
			}
			break;

		case 2:
			if (!activity.loginViaSmsTimeout && !activity.isSendFail)
				if (activity.loginViaSmsRefreshCount++ > 12) {
					activity.loginViaSmsTimeout = true;
					activity.loginViaSmsFailed();
				} else {
					activity.requestLoginViaSmsResult();
				}
			break;

		case 3:
			Http.save();
			// Marking the timeout here stops any countdown or poll that is still queued.
			activity.loginViaSmsTimeout = true;
			activity.loginOneKeyWait.dismiss();
			Log.i("LoginActivity", "handleMessage() MSG_LOGIN_VIA_SMS_RESULT");
			// The reply is routed by fromActivity: 0 or 1 parse a chapter and return RESULT_OK, 2
			// goes to MySpacePage, and 3 goes to loginFromOrderRecordSuccess. Any other value
			// stops after the wait dialog is dismissed.
			if (activity.fromActivity == 1 || activity.fromActivity == 0) {
				BookHelper.setProcessingChapter(ChapterFactory.parseData(activity.chapter
						.getBid(), activity.chapter.getCid(),
						(String) message.obj));
				Intent intent = new Intent(activity, ReaderActivity.class);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.hideDialog();
				activity.finish();
			} else if (activity.fromActivity == 2) {
				MySpacePage myspacepage = MySpacePage
						.instance(Configure.getChannel());
				myspacepage.setOnDownloader(activity);
				myspacepage.onHttpRequestResult((String) message.obj);
			} else if (activity.fromActivity == 3) {
				activity.loginFromOrderRecordSuccess((String) message.obj);
			}
			break;
		}
	}
}
