/*
 * Turns horizontal flings into page changes of the classification entry activity's view flipper,
 * keeping the activity's type index in step with the page shown, then refreshes the UI. The other
 * gesture callbacks do nothing and return false, so only flings are acted on.
 */
package com.welrivio.sdk.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrivio.sdk.util.Log;

final class ClassificationEntryGestureListener implements
		GestureDetector.OnGestureListener {

	final ClassificationEntryActivity activity;

	ClassificationEntryGestureListener(ClassificationEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.i("ClassificationEntryActivity", "onFling()");
		boolean fling = false;
		// A move of more than 30 pixels to the left shows the next page. type wraps from 2 back to
		// 0, cycling 0, 1, 2, 0.
		if (e1.getX() - e2.getX() > 30) {
			Log.i("ClassificationEntryActivity", "onFling() left");
			activity.viewFlipper.setInAnimation(activity,
					activity.res.getxml("iqiyoo_in_righttoleft"));
			activity.viewFlipper.setOutAnimation(activity,
					activity.res.getxml("iqiyoo_out_righttoleft"));
			activity.viewFlipper.showNext();
			fling = true;
			activity.type++;
			if (activity.type > 2)
				activity.type = 0;
		} else if (e2.getX() - e1.getX() > 30) {
			Log.i("ClassificationEntryActivity", "onFling() right");
			activity.viewFlipper.setInAnimation(activity,
					activity.res.getxml("iqiyoo_in_lefttoright"));
			activity.viewFlipper.setOutAnimation(activity,
					activity.res.getxml("iqiyoo_out_lefttoright"));
			activity.viewFlipper.showPrevious();
			fling = true;
			activity.type--;
			if (activity.type < 0)
				activity.type = 2;
		}
		// refreshUI runs only after a page change; the return value tells the detector whether the
		// fling was consumed.
		if (fling)
			activity.refreshUI();
		return fling;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
