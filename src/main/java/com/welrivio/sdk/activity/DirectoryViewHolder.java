/*
 * Holds the name TextView of one directory row, so DirectoryListAdapter can rebind a recycled row
 * without searching its layout again.
 */
package com.welrivio.sdk.activity;

import android.widget.TextView;

final class DirectoryViewHolder {

    final DirectoryActivity activity;
    TextView nameView;

    private DirectoryViewHolder(DirectoryActivity directoryactivity) {
        activity = directoryactivity;
    }

    DirectoryViewHolder(DirectoryActivity directoryactivity, byte ignored) {
        this(directoryactivity);
    }
}
