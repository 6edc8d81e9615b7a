/*
 * Closes the dialog and then calls OrderActivity.logout(false) for any button, since which is
 * ignored.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;

final class OrderDialogClickListener implements DialogInterface.OnClickListener {

    final OrderActivity activity;

    OrderDialogClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.logout(false);
    }

}
