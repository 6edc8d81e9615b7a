/*
 * Requests the active chapter's order URL on a background thread and parses the reply into a
 * Chapter for the same book and chapter ids. On the main thread, the progress dialog is dismissed
 * before the result is handed to OrderActivity.onDownload.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.ChapterFactory;
import com.welrivio.sdk.util.Http;

final class OrderDownloadTask extends AsyncTask {
    final OrderActivity activity;

    private OrderDownloadTask(OrderActivity activity) {
        this.activity = activity;
    }

    OrderDownloadTask(OrderActivity activity, byte b) {
        this(activity);
    }

    protected final Object doInBackground(Object[] arg) {
        String httpResult = Http.httpRequest(activity.chapter.getOrderUrl());
        return ChapterFactory.parseData(activity.chapter.getBid(), activity.chapter.getCid(), httpResult);
    }

    protected final void onPostExecute(Object arg) {
        Chapter chapter = (Chapter)arg;
        activity.progressDialog.dismiss();
        activity.onDownload(chapter);
    }

}
