package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

final class DirectoryKeyListener implements android.content.DialogInterface.OnKeyListener {

    final DirectoryActivity activity;

    DirectoryKeyListener(DirectoryActivity directoryactivity) {
        activity = directoryactivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
        // Back hides the progress dialog and makes activity.directoryLayout visible again, but
        // the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.progressDialog.dismiss();
            activity.directoryLayout.setVisibility(View.VISIBLE);
        }
        // Returning false keeps the dialog's default key handling.
        return false;
    }
}
