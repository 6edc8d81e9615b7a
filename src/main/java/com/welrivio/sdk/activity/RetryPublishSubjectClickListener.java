/*
 * Handles the retry button for the publish subject list: it resets the loaded flag, shows loading,
 * hides the retry panel and requests the subjects from the server again.
 */
package com.welrivio.sdk.activity;

import android.view.View;

final class RetryPublishSubjectClickListener implements View.OnClickListener {

	final PublishSubjectDownloader parent;
	
	RetryPublishSubjectClickListener(PublishSubjectDownloader parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		parent.activity.subjectListLoaded = false;
		parent.activity.showLoading();
		parent.activity.findViewById(parent.activity.res.getid("retry_layout")).setVisibility(View.GONE);
		parent.activity.managerPublish.loadSubjectFromServer();	
	}
}
