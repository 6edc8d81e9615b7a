/*
 * Loads either a subject class icon or a subject cover into a recommendation view and keeps the
 * activity's cover queue moving. Loaders wait in coverLoaderList. When one finishes, it removes
 * itself and starts the new head, and imageViews tells it whether its view still shows the same
 * index.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrivio.sdk.data.Subject;
import com.welrivio.sdk.data.SubjectClass;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class SubjectCoverLoader implements OnHttpImageRequestResult {
	
	final RecommendationActivity activity;
	
	private ImageView coverView;
	private int index;
	private SubjectClass subjectClass;
	private Subject subject;
	
	public SubjectCoverLoader(RecommendationActivity activity,
			ImageView coverView, int index, SubjectClass subjectClass, Subject subject) {
		this.activity = activity;
		this.coverView = coverView;
		this.index = index;
		this.subject = subject;
		this.subjectClass = subjectClass;
	}

	public final void loadImage() {
		// Exactly one of subject and subjectClass should be set; if both or neither are set, no
		// request is made.
		if (subject == null && subjectClass != null) {
			subjectClass.loadIcon(this);
		} else if (subjectClass == null && subject != null) {
			subject.loadCover(this);
		}
	}
	
	@Override
	public final void onHttpRequestResult(Bitmap bitmap) {
		Integer oldIndex = (Integer) activity.imageViews.get(coverView);
		// the view has been recycled for another position: skip it and start the next loader
		if (oldIndex != null && oldIndex.intValue() != index) {
			if (activity.coverLoaderList.remove(this)) {
				if (activity.coverLoaderList.size() > 0) {
					((SubjectCoverLoader) activity.coverLoaderList.get(0)).loadImage();
				}
			}
		} else {
			if (bitmap != null) {
				coverView.setImageBitmap(bitmap);
			}
			if (activity.coverLoaderList.remove(this)) {
				if (activity.coverLoaderList.size() > 0) {
					((SubjectCoverLoader) activity.coverLoaderList.get(0)).loadImage();
				}
			}
		}
	}
}
