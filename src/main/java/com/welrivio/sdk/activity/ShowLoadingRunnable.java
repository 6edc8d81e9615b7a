/*
 * Shows the recommendation activity's loading view whenever this is run.
 */
package com.welrivio.sdk.activity;

final class ShowLoadingRunnable implements Runnable {
	
	final RecommendationActivity activity;
	
	ShowLoadingRunnable(RecommendationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showLoading();
	}

}
