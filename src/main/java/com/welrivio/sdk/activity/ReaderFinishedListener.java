/*
 * Forwards an auto-read finish callback to the reader's handler as message 1, so the next-page
 * work runs on the handler's thread.
 */
package com.welrivio.sdk.activity;

import android.os.Message;

import com.welrivio.sdk.interf.OnFinisher;

final class ReaderFinishedListener implements OnFinisher {
	final ReaderActivity activity;
	
	ReaderFinishedListener(ReaderActivity activity) {
		this.activity = activity;
	}
	
	public final void onFinished() {
		Message message = Message.obtain();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
