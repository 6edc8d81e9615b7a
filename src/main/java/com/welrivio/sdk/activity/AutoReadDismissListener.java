/*
 * Closing the popup while auto-read is in state 2 resumes auto-reading with the activity's finish
 * callback. It also sets the system screen-off timeout to one hour (60000 ms times 60).
 */
package com.welrivio.sdk.activity;

import android.provider.Settings;
import android.widget.PopupWindow;

final class AutoReadDismissListener implements PopupWindow.OnDismissListener
{
	final ReaderActivity activity;
	
	AutoReadDismissListener(ReaderActivity activity) {
		this.activity = activity;
	}
	
	public void onDismiss()
	{
		if (activity.pageView.getAutoReadState() == 2) {
			activity.pageView.resumeAutoRead(activity.onFinisher);
			Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000 * 60);
		}
	}
}
