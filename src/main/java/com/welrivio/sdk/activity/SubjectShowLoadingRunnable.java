/*
 * Shows the subject screen's loading view whenever this is run.
 */
package com.welrivio.sdk.activity;

final class SubjectShowLoadingRunnable implements Runnable {

	final SubjectActivity activity;
	
	SubjectShowLoadingRunnable(SubjectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.showLoading();
	}

}
