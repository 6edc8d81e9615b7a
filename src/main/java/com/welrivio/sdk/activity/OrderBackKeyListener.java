/*
 * Dismisses OrderActivity's progress dialog when Back is pressed. It returns false, so the key is
 * not consumed and the dialog's own Back handling still runs.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class OrderBackKeyListener implements DialogInterface.OnKeyListener {

    final OrderActivity activity;

    OrderBackKeyListener(OrderActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.progressDialog.dismiss();
        }
        return false;
    }

}
