/*
 * Adapter from the OnDownloader interface to ImageRecommendationManager: each download result,
 * success or failure, goes unchanged to onRecommendationImageHttpResult.
 */
package com.welrivio.sdk.data;

import com.welrivio.sdk.interf.OnDownloader;

final class RecommendationDownloadCallback implements OnDownloader {
    final ImageRecommendationManager manager;

    RecommendationDownloadCallback(ImageRecommendationManager imagerecommendationmanager)
    {
        manager = imagerecommendationmanager;
    }

    public final void onDownload(Boolean result)
    {
        manager.onRecommendationImageHttpResult(result);
    }
}
