/*
 * Once the subject list has loaded, marks it as loaded, closes the loading view, shows the
 * subjects and starts loading the image recommendations.
 */
package com.welrivio.sdk.activity;

final class SubjectLoadAltRunnable implements Runnable {
	final RecommendationActivity activity;

	SubjectLoadAltRunnable(RecommendationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.subjectListLoaded = true;
		activity.closeLoading();
		activity.showSubject();
		activity.loadImageRecommendation();
	}
}
