/*
 * A popup dismiss listener with an empty onDismiss; closing a popup it is attached to has no extra
 * effect.
 */
package com.welrivio.sdk.activity;

import android.widget.PopupWindow;

final class ReaderPopupDismissNoOpListener implements PopupWindow.OnDismissListener {
	final ReaderActivity activity;
	
	ReaderPopupDismissNoOpListener(ReaderActivity activity) {
		this.activity = activity;
	}
	
	public final void onDismiss() {
	}
}
