/*
 * Hands every touch on the view to RankingActivity's gestureDetector and returns its result, so
 * the touch is consumed only when the detector handles it.
 */
package com.welrivio.sdk.activity;

import android.view.MotionEvent;
import android.view.View;

final class RankingTouchListener implements View.OnTouchListener {
    final RankingActivity activity;

    RankingTouchListener(RankingActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }

}
