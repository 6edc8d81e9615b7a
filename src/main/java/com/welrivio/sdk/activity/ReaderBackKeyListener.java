package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ReaderBackKeyListener implements DialogInterface.OnKeyListener {
	final ReaderActivity activity;

	ReaderBackKeyListener(ReaderActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialoginterface, int keyCode,
			KeyEvent keyevent) {
		// Back marks the load cancelled. With no chapter open the reader closes; otherwise a
		// pending start after preloading is dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.activity.isCancle = true;
			if (this.activity.currentChapter == null) {
				this.activity.hideProgressDialog();
				this.activity.finish();
			} else if (this.activity.startChapterAfterPreloading) {
				this.activity.startChapterAfterPreloading = false;
			}
		}
		return false;
	}
}
