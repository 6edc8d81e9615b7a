/*
 * Loads a book's detail into activity.detail on a background thread, using the first bid passed to
 * execute. On the UI thread it then stops the loading indicator and either shows the detail or
 * gives up.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.welrivio.sdk.BookHelper;

final class LoadDetailTask extends AsyncTask {

    final DetailActivity activity;

    private LoadDetailTask(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    LoadDetailTask(DetailActivity detailactivity, byte ignored) {
        this(detailactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        String bids[] = (String[]) params;
        activity.detail = BookHelper.loadDetail(bids[0]);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.stopLoading();
        // A null detail shows the load_failed toast and closes the screen.
        if (activity.detail == null) {
            Toast.makeText(activity, activity.res.getstring("load_failed"), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            activity.showDetail();
        }
    }
}
