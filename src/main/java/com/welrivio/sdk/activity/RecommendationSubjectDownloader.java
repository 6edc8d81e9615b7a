package com.welrivio.sdk.activity;

import android.view.View;

import com.welrivio.sdk.interf.OnDownloader;

/**
 * Handles completion of the subject list download: shows the subjects,
 * offers a retry when nothing could be loaded, otherwise loads the image recommendations.
 */
final class RecommendationSubjectDownloader implements OnDownloader {

	/**
	 * The activity whose subject list, loading state and retry views this callback updates.
	 */
	final RecommendationActivity activity;
	
	RecommendationSubjectDownloader(RecommendationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDownload(Boolean result) {
		activity.subjectListLoaded = true;
		activity.closeLoading();
		if (result) {
			// Only a successful load detaches this callback; after a failure it stays registered
			// with the manager.
			activity.manager.setOnDownloader(null);
			activity.showSubject();
		} else {
			// Subjects are shown even on failure; the retry view appears only when the list is
			// null or empty.
			activity.showSubject();
			if (activity.subjectList == null || activity.subjectList.isEmpty()) {
				activity.findViewById(activity.res.getid("retry_layout")).setVisibility(View.VISIBLE);
				activity.findViewById(activity.res.getid("retry")).setOnClickListener(new RetrySubjectClickListener(this));
				// Image recommendations are not loaded until a subject list exists.
				return;
			}
		}
		activity.loadImageRecommendation();	
	}
}
