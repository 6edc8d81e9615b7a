/*
 * Dialog button handler for DetailActivity that closes the dialog first and then calls addToShelf,
 * whichever button index is passed.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;

final class AddToShelfConfirmListener implements android.content.DialogInterface.OnClickListener {

    final DetailActivity activity;

    AddToShelfConfirmListener(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.addToShelf();
    }
}
