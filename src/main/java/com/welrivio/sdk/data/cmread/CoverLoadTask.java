/*
 * Reads a ranking's cover from local storage in the background and falls back to a network
 * download when nothing was loaded. The ranking's cover field is the state both cover tasks share.
 */
package com.welrivio.sdk.data.cmread;

import android.os.AsyncTask;

//从本地加载封面
final class CoverLoadTask extends AsyncTask {
    final Ranking ranking;

    private CoverLoadTask(Ranking ranking) {
        this.ranking = ranking;
    }

    CoverLoadTask(Ranking ranking, byte unused) {
        this(ranking);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.ranking.loadCoverFromLocal();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.ranking.loadingCover = false;
        if (this.ranking.onHttpImageRequestResult != null) {
            // A null cover after the local read starts a CoverDownloadTask, which reports to the
            // same listener.
            if (this.ranking.cover == null) {
                new CoverDownloadTask(this.ranking, (byte) 0).execute(new Boolean[0]);
            } else {
                this.ranking.onHttpImageRequestResult.onHttpRequestResult(this.ranking.cover);
            }
        }
    }
}
