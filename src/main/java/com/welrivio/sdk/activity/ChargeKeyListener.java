/*
 * Dismisses the charge dialog when back is pressed; returning false leaves the key event
 * unconsumed.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ChargeKeyListener implements DialogInterface.OnKeyListener {

	final ChargeActivity activity;

	ChargeKeyListener(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			dialog.dismiss();

		return false;
	}

}
