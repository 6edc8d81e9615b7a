/*
 * Loads one page of the directory for activity.bid in the background and then calls showDirectory.
 * The activity's progress dialog, if there is one, stays up for the duration.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

import com.welrivio.sdk.BookHelper;

final class LoadDirectoryPageTask extends AsyncTask {

    final DirectoryActivity activity;

    private LoadDirectoryPageTask(DirectoryActivity directoryactivity) {
        activity = directoryactivity;
    }

    LoadDirectoryPageTask(DirectoryActivity directoryactivity, byte ignored) {
        this(directoryactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        Integer pages[] = (Integer[]) params;
        // The page number is the first value passed to execute and the page size is fixed at 10;
        // showDirectory then runs whatever loadDir returned.
        activity.directory = BookHelper.loadDir(activity.bid, pages[0], 10, true);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.showDirectory();
    }

    @Override
    protected final void onPreExecute() {
        if (activity.progressDialog != null && !activity.progressDialog.isShowing())
            activity.progressDialog.show();
    }
}
