/*
 * Opens a subject screen when a classification view is tapped, using the position stored in that
 * view's tag.
 */
package com.welrivio.sdk.activity;

import android.util.Pair;
import android.view.View;

import com.welrivio.sdk.util.Log;

final class ClassificationClickListener implements View.OnClickListener {

	final RecommendationActivity activity;
	
	ClassificationClickListener(RecommendationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		@SuppressWarnings("unchecked")
		Pair<Integer, Integer> position = (Pair<Integer, Integer>)v.getTag();
		Log.i("RecommendationActivity", "classification on click: " + position.first + ":" + position.second);
		activity.startSubject(position);
	}

}
