/*
 * A dialog button listener that only dismisses the clicked dialog, whichever button was pressed.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final ReaderActivity activity;
	
	DismissDialogClickListener(ReaderActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
