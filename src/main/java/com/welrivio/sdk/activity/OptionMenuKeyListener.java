package com.welrivio.sdk.activity;

import android.view.KeyEvent;
import android.view.View;

final class OptionMenuKeyListener implements View.OnKeyListener {
	final ReaderActivity activity;

		OptionMenuKeyListener(ReaderActivity activity) {
			this.activity= activity;
		}

		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean flag = false;
			// A key-down of menu (82) or back (4) closes the option menu and is consumed. Key-ups
			// and other keys pass through.
			if ((keyCode == 82 && event.getAction() == 0 || keyCode == 4 && event.getAction() == 0)) {
				flag = true;
				this.activity.hideOptionMenu(true);
			}
			return flag;
		}
	}
