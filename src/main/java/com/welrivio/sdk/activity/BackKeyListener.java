/*
 * Handles the back key on the login screen. On key down it closes the one-key login popup and, if
 * the normal login layout is not showing, restores it.
 */
package com.welrivio.sdk.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

final class BackKeyListener implements android.view.View.OnKeyListener {
	final LoginActivity activity;

	BackKeyListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	public final boolean onKey(View view, int keyCode, KeyEvent keyevent) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
			activity.loginOneKeyWindow.dismiss();
			// The ScrollView id tests whether the normal login layout is current. If it is absent,
			// the layout is inflated again and initNormal rebinds its views.
			if ((ScrollView) activity.findViewById(activity.res.getid("ScrollView")) == null) {
				activity.setContentView(activity.res.getlayout("iqiyoo_activity_login"));
				activity.initNormal();
			}
			// Consuming the key down stops the activity from also acting on back.
			handled = true;
		}
		return handled;
	}
}
