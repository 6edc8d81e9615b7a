/*
 * Dialog button handler whose only action is closing the dialog that was clicked, whichever button
 * index is passed.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final DetailActivity activity;

    DialogDismissListener(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
