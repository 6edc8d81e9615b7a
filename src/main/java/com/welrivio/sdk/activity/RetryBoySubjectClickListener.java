/*
 * Retries the boy subject download from the retry button: it clears the loaded flag, shows
 * loading, hides the retry panel and asks the boy manager to fetch again.
 */
package com.welrivio.sdk.activity;

import android.view.View;

final class RetryBoySubjectClickListener implements View.OnClickListener {
	
	final BoySubjectDownloader parent;
	
	RetryBoySubjectClickListener(BoySubjectDownloader parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.activity.subjectListLoaded = false;
		parent.activity.showLoading();
		parent.activity.findViewById(parent.activity.res.getid("retry_layout")).setVisibility(View.GONE);
		parent.activity.managerBoy.loadSubjectFromServer();

	}

}
