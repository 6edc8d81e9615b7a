/*
 * Loads the first page of ten directory entries for the book in activity.detail on a background
 * thread, then calls activity.showDirectory on the UI thread; activity.detail must be set before
 * execute.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

import com.welrivio.sdk.BookHelper;

final class LoadDirectoryTask extends AsyncTask {

    final DetailActivity activity;

    private LoadDirectoryTask(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    LoadDirectoryTask(DetailActivity detailactivity, byte ignored) {
        this(detailactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        activity.directory = BookHelper.loadDir(activity.detail.getBid(), 1, 10, true);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.showDirectory();
    }
}
