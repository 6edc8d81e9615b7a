/*
 * On the back key the dialog is dismissed and the activity's dealDialogBack runs. Both key down
 * and key up match, and returning false leaves every key unconsumed.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ReadRecordKeyListener implements DialogInterface.OnKeyListener {
	final ReadRecordActivity activity;
	
	ReadRecordKeyListener(ReadRecordActivity activity) {
		this.activity = activity;
	}
	
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialog.dismiss();
			activity.dealDialogBack();
		}
		return false;
	}
}
