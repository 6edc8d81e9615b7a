package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DetailKeyListener implements android.content.DialogInterface.OnKeyListener {

    final DetailActivity activity;

    DetailKeyListener(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
        // Back closes the progress dialog and leaves the detail screen, not just the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.progressDialog.dismiss();
            activity.finish();
        }
        // Returning false lets the dialog's default key handling run as well.
        return false;
    }
}
