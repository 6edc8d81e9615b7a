/*
 * Fetches the SMS login result on a background thread and reports back through LoginActivity's
 * handler. An empty or still-pending reply schedules another poll, and any other reply is posted
 * as the result.
 */
package com.welrivio.sdk.activity;

import android.text.TextUtils;

import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

final class LoginSmsRequestThread extends Thread {
	final LoginActivity activity;

	LoginSmsRequestThread(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	public final void run() {
		String reply;
		// For fromActivity 2 or 3 the URL comes from loginHelper; otherwise it comes from the
		// chapter. Both build it from loginViaSmsType.
		if (activity.fromActivity == 3 || activity.fromActivity == 2)
			reply = Http.httpRequest(activity.loginHelper
					.getLoginViaSmsUrl(activity.loginViaSmsType));
		else
			reply = Http.httpRequest(activity.chapter
					.getLoginViaSmsUrl(activity.loginViaSmsType));
		// The request has returned, so the timeout state is cleared and the still-requesting
		// dialog is closed if it exists.
		activity.isTimeoutRequest = false;
		if (activity.progressDlgTimeoutStillRequest != null)
			activity.progressDlgTimeoutStillRequest.dismiss();
		Log.i("LoginActivity",
				(new StringBuilder(
						"requestLoginViaSmsResult(): isTimeoutRequestCancel: "))
						.append(activity.isTimeoutRequestCancel).toString());
		// Poll again while the server still reports the login request as being verified.
		if (TextUtils.isEmpty(reply) || reply.contains("\u767b\u5f55\u8bf7\u6c42\u9a8c\u8bc1\u4e2d\uff0c\u8bf7\u7a0d\u5019")) {
			// Polling continues only while neither the timeout nor the send failure is set. A
			// result is dropped if the back key cancelled the request.
			if (!activity.loginViaSmsTimeout && !activity.isSendFail)
				activity.handler.sendEmptyMessageDelayed(2, 5000L);
		} else if (!activity.isTimeoutRequestCancel)
			activity.handler
					.sendMessage(activity.handler.obtainMessage(3, reply));
	}
}
