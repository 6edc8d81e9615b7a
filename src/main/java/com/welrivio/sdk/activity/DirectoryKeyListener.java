package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DirectoryKeyListener implements android.content.DialogInterface.OnKeyListener {

    final DirectoryActivity activity;

    DirectoryKeyListener(DirectoryActivity directoryactivity) {
        activity = directoryactivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        // Back key (4): hides the progress dialog and makes activity.ll visible again (0 is
        // VISIBLE), but the screen stays open.
        if (i == 4) {
            activity.progressDialog.dismiss();
            activity.ll.setVisibility(0);
        }
        // Returning false keeps the dialog's default key handling.
        return false;
    }
}
