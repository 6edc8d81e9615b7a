/*
 * Listens for keys on the still-requesting progress dialog. Back cancels the pending SMS login
 * request and closes the dialog.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoginKeyListener implements DialogInterface.OnKeyListener {
	final LoginActivity activity;

	LoginKeyListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	public final boolean onKey(DialogInterface dialoginterface, int keyCode,
			KeyEvent keyevent) {
		// Back marks the request cancelled, so LoginSmsRequestThread drops its result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.isTimeoutRequestCancel = true;
			activity.progressDlgTimeoutStillRequest.dismiss();
		}
		// Returning false lets the dialog still process the key itself.
		return false;
	}
}
