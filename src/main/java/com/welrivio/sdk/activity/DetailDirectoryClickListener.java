/*
 * On the detail screen, opens reading at a tapped table-of-contents entry, but only when external
 * storage is mounted; otherwise it shows the sdcard_not_available toast.
 */
package com.welrivio.sdk.activity;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.welrivio.sdk.data.Directory.DirectoryItem;

final class DetailDirectoryClickListener implements android.view.View.OnClickListener {

    final DetailActivity activity;

    DetailDirectoryClickListener(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(activity, activity.res.getstring("sdcard_not_available"), Toast.LENGTH_SHORT).show();
        } else {
            // The clicked view carries its DirectoryItem as its tag; that item's cid and name,
            // plus the book's bid and name, go to jumpDirectoryRead.
            DirectoryItem directoryitem = (DirectoryItem) view.getTag();
            activity.jumpDirectoryRead(activity.detail.getBid(), directoryitem.cid, directoryitem.name,
                    activity.detail.getName());
        }
    }
}
