/*
 * Intercepts touches on the font preview popup that ItemClickListener opens. A touch outside the
 * popup, which is reported because the popup is outside-touchable, closes it.
 */
package com.welrivio.sdk.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PreviewTouchListener implements android.view.View.OnTouchListener {
	final ItemClickListener parentListener;
	final PopupWindow window;

	PreviewTouchListener(ItemClickListener itemclicklistener,
			PopupWindow popupwindow) {
		parentListener = itemclicklistener;
		window = popupwindow;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean handled = false;
		// Only outside touches dismiss and are consumed; others reach the popup normally.
		if (motionevent.getAction() == MotionEvent.ACTION_OUTSIDE) {
			window.dismiss();
			handled = true;
		}
		return handled;
	}
}
