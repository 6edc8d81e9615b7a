package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadImageDialogKeyListener implements DialogInterface.OnKeyListener {
		final ReaderActivity activity;

		LoadImageDialogKeyListener(ReaderActivity activity) {
			this.activity = activity;
		}

		public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
			// Back closes the loading dialog. Returning false lets the dialog handle the key too.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.activity.loadImageDialog.dismiss();
			}
			return false;
		}
}
