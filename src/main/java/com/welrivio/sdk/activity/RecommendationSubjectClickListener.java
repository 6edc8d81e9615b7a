/*
 * Routes a tap on a subject cell. The view tag holds the class index and the subject's index
 * within that class, and the subject found there decides whether a book or a subject screen opens.
 */
package com.welrivio.sdk.activity;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.welrivio.sdk.data.Subject;
import com.welrivio.sdk.data.SubjectClass;
import com.welrivio.sdk.util.Log;

final class RecommendationSubjectClickListener implements View.OnClickListener {
	
	final RecommendationActivity activity;
	
	RecommendationSubjectClickListener(RecommendationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		@SuppressWarnings("unchecked")
		Pair<Integer, Integer> position = (Pair<Integer, Integer>)v.getTag();
		Log.i("RecommendationActivity", "subject on click: " + position.first + ":" + position.second);
		Subject subject = (Subject)((SubjectClass)activity.subjectList.get(position.first)).getSubjects().get(position.second);
		// A subject with a non-empty bid opens that book. Without one, a single-book subject opens
		// its bids value, and anything else opens the subject screen at the same position.
		if (subject != null) {
			String bid = subject.getBid();
			if (!TextUtils.isEmpty(bid)) {
				activity.startCmbook(bid);
			} else {
				if (subject.isSingleBook()) {
					activity.startCmbook(subject.getBids());
				} else {
					activity.startSubject(position);
				}
			}
		}
	}
}
