/*
 * Handles two messages for the detail activity. Message 3 shows the directory section only while
 * the flipper displays its child at index 1. Message 2 sets the introduction text from msg.obj,
 * which must be a String. Other codes are ignored.
 */
package com.welrivio.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 捕获Handler消息
 */
final class DetailHandler extends Handler {

	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			if (activity.viewFlipper.getDisplayedChild() == 1)
				activity.handlerShow(activity.res.getid("ll_directory"));
			break;
		case 2:
			TextView tv = (TextView) activity.findViewById(activity.res.getid("introduction"));
			tv.setText((String) msg.obj);
			break;
		default:
			break;
		}
	}
	
}
