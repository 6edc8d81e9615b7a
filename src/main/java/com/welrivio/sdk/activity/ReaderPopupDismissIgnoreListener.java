/*
 * A dismiss listener whose onDismiss does nothing, so closing the popup it is attached to triggers
 * no reader action.
 */
package com.welrivio.sdk.activity;

import android.widget.PopupWindow;

final class ReaderPopupDismissIgnoreListener implements PopupWindow.OnDismissListener {
	final ReaderActivity activity;
	
	ReaderPopupDismissIgnoreListener(ReaderActivity activity) {
		this.activity = activity;
	}
	
	public final void onDismiss() {
	}
}
