/*
 * When its popup closes, it calls the page factory's getTextsize and does nothing else.
 */
package com.welrivio.sdk.activity;

import android.widget.PopupWindow;

final class FontSizeDismissListener implements PopupWindow.OnDismissListener {
	final ReaderActivity activity;
	
	FontSizeDismissListener(ReaderActivity activity) {
		this.activity = activity;
	}
	
	public final void onDismiss() {
		activity.pagefactory.getTextsize();
	}
}
