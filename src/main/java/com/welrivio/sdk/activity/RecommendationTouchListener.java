/*
 * Passes every touch on its view to the activity's gesture detector and reports the detector's
 * answer as whether the event was consumed.
 */
package com.welrivio.sdk.activity;

import android.view.MotionEvent;
import android.view.View;

final class RecommendationTouchListener implements View.OnTouchListener {
	
	final RecommendationActivity activity;
	
	RecommendationTouchListener(RecommendationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
