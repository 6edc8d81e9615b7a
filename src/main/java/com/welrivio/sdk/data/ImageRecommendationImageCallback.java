/*
 * Receives the bitmap fetched for one ImageRecommendation, stores it on that recommendation even
 * when null, and tells the given OnDownloader whether the fetch succeeded, success meaning the
 * bitmap is not null.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class ImageRecommendationImageCallback implements OnHttpImageRequestResult {
    final ImageRecommendation recommendation;
    final OnDownloader downloader;

    ImageRecommendationImageCallback(ImageRecommendation imagerecommendation, OnDownloader ondownloader)
    {
        recommendation = imagerecommendation;
        downloader = ondownloader;
    }

    public final void onHttpRequestResult(Bitmap bitmap)
    {
        recommendation.image = bitmap;
        downloader.onDownload(Boolean.valueOf(bitmap != null));
    }
}
