package com.welrivio.sdk.activity;

import android.view.KeyEvent;
import android.view.View;

final class OptionMenuKeyListener implements View.OnKeyListener {
	final ReaderActivity activity;

		OptionMenuKeyListener(ReaderActivity activity) {
			this.activity= activity;
		}

		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean handled = false;
			// A key-down of menu or back closes the option menu and is consumed. Key-ups and other
			// keys pass through.
			if ((keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
				handled = true;
				this.activity.hideOptionMenu(true);
			}
			return handled;
		}
	}
