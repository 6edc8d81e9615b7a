/*
 * Runs after subjects load and marks the list as loaded. It then closes the loading view, shows
 * the subjects and starts loading image recommendations, in that order.
 */
package com.welrivio.sdk.activity;

final class SubjectLoadRunnable implements Runnable {

	final RecommendationActivity activity;

	SubjectLoadRunnable(RecommendationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.subjectListLoaded = true;
		this.activity.closeLoading();
		this.activity.showSubject();
		this.activity.loadImageRecommendation();
	}
}
