/*
 * Sets OrderActivity.cancelLogout when Back is pressed. It returns false, so the key is not
 * consumed and the dialog still reacts to Back as usual.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class OrderCancelKeyListener implements DialogInterface.OnKeyListener {

    final OrderActivity activity;

    OrderCancelKeyListener(OrderActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.cancelLogout = true;
        }
        return false;
    }

}
