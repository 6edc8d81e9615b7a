/*
 * Handles the end of the publish subject list download by marking the list loaded, hiding the
 * loading view and showing the subjects. A failed load that leaves the list null or empty shows a
 * retry button and returns; otherwise loading continues with the image recommendations.
 */
package com.welrivio.sdk.activity;

import android.view.View;

import com.welrivio.sdk.interf.OnDownloader;

final class PublishSubjectDownloader implements OnDownloader {

	final RecommendationActivity activity;
	
	PublishSubjectDownloader(RecommendationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDownload(Boolean result) {
		activity.subjectListLoaded = true;
		activity.closeLoading();
		if (result) {
			activity.managerPublish.setOnDownloader(null);
			activity.showSubject();
		} else {
			activity.showSubject();
			if (activity.subjectList == null || activity.subjectList.size() == 0) {
				activity.findViewById(activity.res.getid("retry_layout")).setVisibility(View.VISIBLE);
				activity.findViewById(activity.res.getid("retry")).setOnClickListener(new RetryPublishSubjectClickListener(this));
				return;
			}
		}
		activity.loadImageRecommendation();
	}
}
