/*
 * When back is pressed during loading, dismisses the progress dialog and shows the retry view;
 * returning false leaves the key unconsumed.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ClassificationEntryKeyListener implements DialogInterface.OnKeyListener {

	final ClassificationEntryActivity activity;

	ClassificationEntryKeyListener(ClassificationEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.progressDialog.dismiss();
			activity.showRetry();
		}

		return false;
	}

}
