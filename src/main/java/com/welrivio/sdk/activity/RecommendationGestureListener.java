/*
 * Turns gestures on the recommendation banner into navigation. A horizontal fling flips the view
 * flipper to the next or previous image with matching slide animations. A single tap opens the
 * book behind the shown image. Every fling cancels the pending auto-advance and reposts it five
 * seconds later, so automatic rotation restarts from the user's last swipe.
 */
package com.welrivio.sdk.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrivio.sdk.data.ImageRecommendation;
import com.welrivio.sdk.util.Log;

final class RecommendationGestureListener implements GestureDetector.OnGestureListener {
	
	final RecommendationActivity activity;
	
	RecommendationGestureListener(RecommendationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		Log.i("RecommendationActivity", "onDown():  " + e.getX() + "," + e.getY());
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean isHandled = false;
		Log.i("RecommendationActivity", "onFling()");
		// Removing the callback first means only one auto-advance is pending; the repost below
		// runs whether or not the fling was handled.
		activity.handler.removeCallbacks(activity.autoShowImageRecommendationRunnable);
		// A leftward fling needs more than 30 pixels of horizontal travel. For example, a fling
		// from x 200 to x 150 covers 50 and shows the next image, while a 20 pixel move is not
		// handled.
		if (e1.getX() - e2.getX() > 30.0F) {
			Log.i("RecommendationActivity", "onFling() left");
			activity.viewFlipper.setInAnimation(activity, activity.res.getxml("iqiyoo_in_righttoleft"));
			activity.viewFlipper.setOutAnimation(activity, activity.res.getxml("iqiyoo_out_righttoleft"));
			activity.viewFlipper.showNext();
			isHandled = true;
		} else if (e2.getX() - e1.getX() > 30.0F) {
			Log.i("RecommendationActivity", "onFling() right");
			activity.viewFlipper.setInAnimation(activity, activity.res.getxml("iqiyoo_in_lefttoright"));
			activity.viewFlipper.setOutAnimation(activity, activity.res.getxml("iqiyoo_out_lefttoright"));
			activity.viewFlipper.showPrevious();
			isHandled = true;
		}
		if (isHandled) {
			activity.showBanner();
		}
		activity.handler.postDelayed(activity.autoShowImageRecommendationRunnable, 5000L);
		return isHandled;
	}
	
	@Override
	public final void onLongPress(MotionEvent e) {
		
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	
	@Override
	public final void onShowPress(MotionEvent e) {
		
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		
		// The flipper's displayed child index is used directly as the list index, so the flipper's
		// children and the recommendation list must stay in the same order.
		ImageRecommendation recom = (ImageRecommendation)activity.imageRecommendationList.get(activity.viewFlipper.getDisplayedChild());
		Log.i("RecommendationActivity", "onSingleTapUp() recom: " + recom.getType() + ":" + recom.getContent());
		// Only type 0 acts, passing the content to startCmbook; other types are ignored.
		switch (recom.getType()) {
			case 0 :
				activity.startCmbook(recom.getContent());
				break;
			default:
				break;
		}
		return false;
	}

}
