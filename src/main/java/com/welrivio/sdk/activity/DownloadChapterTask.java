/*
 * Fetches one chapter in the background for DownloadBatchActivity, stores it in
 * activity.loadChapter, and reports success by whether that field ends up non-null. When the
 * chapter comes back as an OrderChapter and isFirstOrder is false, it requests the order URL,
 * reparses the response into the chapter and increments downloadBatchOrderCount.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.chapter.ChapterFactory;
import com.welrivio.sdk.chapter.OrderChapter;
import com.welrivio.sdk.util.Http;

final class DownloadChapterTask extends AsyncTask {

    final DownloadBatchActivity activity;

    private DownloadChapterTask(DownloadBatchActivity downloadbatchactivity) {
        activity = downloadbatchactivity;
    }

    DownloadChapterTask(DownloadBatchActivity downloadbatchactivity, byte ignored) {
        this(downloadbatchactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        String cids[] = (String[]) params;
        activity.loadChapter = BookHelper.loadChapter(activity.book.getBid(), cids[0]);
        if (activity.loadChapter != null && (activity.loadChapter instanceof OrderChapter) && !activity.isFirstOrder) {
            String orderUrl = ((OrderChapter) activity.loadChapter).getOrderUrl();
            if (orderUrl != null) {
                String response = Http.httpRequest(orderUrl);
                // The reparsed chapter replaces loadChapter, so success is judged on the ordered
                // result rather than on the first load.
                activity.loadChapter = ChapterFactory.parseData(activity.loadChapter.getBid(), activity.loadChapter.getCid(), response);
                activity.downloadBatchOrderCount = activity.downloadBatchOrderCount + 1;
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.loadChapterFromServerTask = null;
        // If isCancle was set during the run, nothing is reported, and the book's download state
        // is set to 4 instead.
        if (!activity.isCancle) {
            activity.onChapterDownload(activity.loadChapter != null);
        } else {
            activity.book.setDownloadState(4);
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.isCancle = false;
    }
}
