/*
 * Retries the girl subject download when the retry button is tapped: it resets the loaded flag,
 * shows loading, hides the retry panel and starts a new server fetch.
 */
package com.welrivio.sdk.activity;

import android.view.View;

final class RetryGirlSubjectClickListener implements View.OnClickListener {

	final GirlSubjectDownloader parent;
	
	RetryGirlSubjectClickListener(GirlSubjectDownloader parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		parent.activity.subjectListLoaded = false;
		parent.activity.showLoading();
		parent.activity.findViewById(parent.activity.res.getid("retry_layout")).setVisibility(View.GONE);
		parent.activity.managerGirl.loadSubjectFromServer();
	}
	
}
