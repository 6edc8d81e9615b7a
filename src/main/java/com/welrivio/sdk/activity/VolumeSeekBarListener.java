package com.welrivio.sdk.activity;

import android.widget.SeekBar;

final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ReaderGestureListener gestureListener;

	VolumeSeekBarListener(ReaderGestureListener gesturelistener) {
		this.gestureListener = gesturelistener;
	}

	/**
	 * Every change, by the user or by setProgress, sets stream 3 (STREAM_MUSIC), the stream the
	 * bar's range came from.
	 */
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		
		this. gestureListener.activity.mAudioManager.setStreamVolume(3, progress, 0);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
