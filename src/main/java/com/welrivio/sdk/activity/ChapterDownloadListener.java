/*
 * Passes a chapter download outcome from the downloader callback straight to
 * DownloadBatchActivity.onChapterDownload, with the Boolean unchanged.
 */
package com.welrivio.sdk.activity;

import com.welrivio.sdk.interf.OnDownloader;

final class ChapterDownloadListener implements OnDownloader {

    final DownloadBatchActivity activity;

    ChapterDownloadListener(DownloadBatchActivity downloadbatchactivity) {
        activity = downloadbatchactivity;
    }

    @Override
    public final void onDownload(Boolean success) {
        activity.onChapterDownload(success);
    }
}
