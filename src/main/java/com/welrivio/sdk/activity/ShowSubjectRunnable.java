/*
 * Finishes subject loading when run: it marks the list loaded, hides loading, shows the subjects
 * and then starts the image recommendations.
 */
package com.welrivio.sdk.activity;

final class ShowSubjectRunnable implements Runnable {

	final RecommendationActivity activity;
	
	ShowSubjectRunnable(RecommendationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.subjectListLoaded = true;
		activity.closeLoading();
		activity.showSubject();
		activity.loadImageRecommendation();
	}
}
