/*
 * Fetches a ranking's cover over HTTP on a background thread and saves it locally through the
 * ranking. Then, on the UI thread, it clears the ranking's loading flag and passes the cover to
 * the ranking's image listener.
 */
package com.welrivio.sdk.data.cmread;

import android.os.AsyncTask;

import com.welrivio.sdk.util.Http;

// 从服务器下载封面
final class CoverDownloadTask extends AsyncTask {
    final Ranking ranking;

    private CoverDownloadTask(Ranking ranking) {
        this.ranking = ranking;
    }

    CoverDownloadTask(Ranking ranking, byte unused) {
        this(ranking);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.ranking.cover = Http.httpRequestImage(this.ranking.getCoverUrl());
        this.ranking.writeCover2Local();
        return Boolean.valueOf(true);
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.ranking.loadingCover = false;
        this.ranking.onHttpImageRequestResult.onHttpRequestResult(this.ranking.cover);
    }
}
