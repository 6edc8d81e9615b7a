/*
 * Calls the recommendation activity's automatic advance to the next image recommendation when run.
 */
package com.welrivio.sdk.activity;

final class ImageRecommendationRunnable implements Runnable {
	final RecommendationActivity activity;

	ImageRecommendationRunnable(RecommendationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.autoShowNextImageRecommendation();
	}
}
