package com.welrivio.sdk.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupKeyListener implements View.OnKeyListener {
	final ReaderActivity activity;
	final PopupWindow window;
	
	PopupKeyListener(ReaderActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}
	
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Menu or back closes the popup on key down and consumes it, but key up is not consumed.
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)	&& event.getAction() == KeyEvent.ACTION_DOWN) {
			window.dismiss();
			return true;
		}
		return false;
	}
}
