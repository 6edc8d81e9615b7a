/*
 * Forwards listening-speed seek bar changes to the activity's speech manager.
 */
package com.welrivio.sdk.activity;

import android.widget.SeekBar;

final class ReadSpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ReaderGestureListener gestureListener;

	ReadSpeedSeekBarListener(ReaderGestureListener gesturelistener) {
		this.gestureListener = gesturelistener;
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		
		// The progress passes through unscaled. ReaderGestureListener sets this bar's maximum to
		// 100 and attaches this listener after setting the initial progress, so setup does not
		// re-send the speed.
		this.gestureListener.activity.speechManager.setReadSpeed(progress);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
