/*
 * Updates DetailActivity's read button and add-to-shelf view from shelf broadcast actions, and
 * hides the read-now dialog when asked. Each action looks up its views again by id, and any action
 * not listed is ignored.
 */
package com.welrivio.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class ShelfStatusReceiver extends BroadcastReceiver {

    final DetailActivity activity;

    private ShelfStatusReceiver(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    ShelfStatusReceiver(DetailActivity detailactivity, byte ignored) {
        this(detailactivity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Button button;
        // add_shelf only sets the isReceivered flag and leaves the screen unchanged.
        if ("add_shelf".equals(intent.getAction())) {
            if (!activity.isReceivered) {
                activity.isReceivered = true;
            }
        } else if ("add_shelf_success".equals(intent.getAction())) {
            // On success the add-to-shelf view is hidden, and the button becomes clickable again
            // with the activity as its listener and the view_book label.
            button = (Button) activity.findViewById(activity.res.getid("btn_read"));
            button.setClickable(true);
            button.setOnClickListener(activity);
            activity.findViewById(activity.res.getid("addShelf")).setVisibility(View.GONE);
            button.setText(activity.res.getstring("view_book"));
        } else if ("adding_to_shelf".equals(intent.getAction())) {
            button = (Button) activity.findViewById(activity.res.getid("btn_read"));
            // While adding, the button ignores taps and reads downloading until a success or
            // failure action arrives.
            button.setClickable(false);
            activity.findViewById(activity.res.getid("addShelf")).setVisibility(View.GONE);
            button.setText(activity.res.getstring("downloading"));
        } else if ("add_shelf_failed".equals(intent.getAction())) {
            // A failure also hides the add-to-shelf view; the button becomes clickable again with
            // the view_download label.
            button = (Button) activity.findViewById(activity.res.getid("btn_read"));
            button.setClickable(true);
            activity.findViewById(activity.res.getid("addShelf")).setVisibility(View.GONE);
            button.setText(activity.res.getstring("view_download"));
            button.setOnClickListener(activity);
        } else if ("hide_dialog".equals(intent.getAction())) {
            // readNowDialog may be null or already hidden, so both are checked first.
            if (activity.readNowDialog != null && activity.readNowDialog.isShowing()) {
                activity.readNowDialog.dismiss();
            }
        }
    }
}
