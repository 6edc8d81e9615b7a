/*
 * Closes LoginActivity's progress dialog on any key event, down or up. It returns false so the
 * dialog still handles the key too.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {
	final LoginActivity activity;

	ProgressDialogKeyListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	public final boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent) {
		activity.progressDialog.dismiss();
		return false;
	}
}
