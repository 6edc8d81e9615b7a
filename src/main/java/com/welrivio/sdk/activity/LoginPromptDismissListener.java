/*
 * Closes the login prompt dialog when its button is pressed, with no other effect on
 * LoginActivity.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;

final class LoginPromptDismissListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	LoginPromptDismissListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
