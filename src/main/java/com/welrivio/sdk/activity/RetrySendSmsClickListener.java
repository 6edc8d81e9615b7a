/*
 * Opens the device's messaging app addressed to the given number, with the SMS body filled in,
 * then closes the dialog. The user still sends the message.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RetrySendSmsClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;
	final String phoneNumber;
	final String smsBody;

	RetrySendSmsClickListener(LoginActivity loginactivity, String phoneNumber, String smsBody) {
		activity = loginactivity;
		this.phoneNumber = phoneNumber;
		this.smsBody = smsBody;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// ACTION_SENDTO with an smsto: URI targets SMS apps, and the body travels in the sms_body
		// extra. A number N gives the URI smsto:N.
		Uri uri = Uri.parse((new StringBuilder("smsto:")).append(phoneNumber)
				.toString());
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", smsBody);
		activity.startActivity(intent);
		dialoginterface.dismiss();
	}
}
