/*
 * Retries the general subject download on tap: it clears the loaded flag, shows loading, hides the
 * retry panel and has the activity's manager load the subjects from the server again.
 */
package com.welrivio.sdk.activity;

import android.view.View;

final class RetrySubjectClickListener implements View.OnClickListener {

	final RecommendationSubjectDownloader parent;
	
	RetrySubjectClickListener(RecommendationSubjectDownloader parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		parent.activity.subjectListLoaded = false;
		parent.activity.showLoading();
		parent.activity.findViewById(parent.activity.res.getid("retry_layout")).setVisibility(View.GONE);
		parent.activity.manager.loadSubjectFromServer();
	}
}
