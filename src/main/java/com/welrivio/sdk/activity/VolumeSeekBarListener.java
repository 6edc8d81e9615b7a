package com.welrivio.sdk.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ReaderGestureListener gestureListener;

	VolumeSeekBarListener(ReaderGestureListener gesturelistener) {
		this.gestureListener = gesturelistener;
	}

	/**
	 * Every change, by the user or by setProgress, sets STREAM_MUSIC, the stream the bar's range
	 * came from.
	 */
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		
		this. gestureListener.activity.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
