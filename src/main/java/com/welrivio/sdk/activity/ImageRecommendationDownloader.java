/*
 * Receives the finished image recommendation download, detaches itself from the manager, copies
 * the manager's current recommendation list into the activity and asks the activity to display it,
 * whatever the result flag says.
 */
package com.welrivio.sdk.activity;

import com.welrivio.sdk.data.ImageRecommendationManager;
import com.welrivio.sdk.interf.OnDownloader;

final class ImageRecommendationDownloader implements OnDownloader {

	final RecommendationActivity activity;
	
	final ImageRecommendationManager manager;
	
	ImageRecommendationDownloader(RecommendationActivity activity, ImageRecommendationManager manager) {
		this.activity = activity;
		this.manager = manager;
	}
	
	@Override
	public final void onDownload(Boolean result) {
		manager.setOnDownloader(null);
		activity.imageRecommendationList = manager.getImageRecommendations();
		activity.showImageRecom();
	}
}
