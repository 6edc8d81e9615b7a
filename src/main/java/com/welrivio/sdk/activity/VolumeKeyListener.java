package com.welrivio.sdk.activity;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.welrivio.sdk.util.Log;

final class VolumeKeyListener implements View.OnKeyListener {
	final ReaderGestureListener gestureListener;

	VolumeKeyListener(ReaderGestureListener gesturelistener) {
		this.gestureListener = gesturelistener;
	}

	/**
	 * Only volume up or down key-down events are consumed. Key-ups and other keys pass
	 * through. The current volume is logged for these presses.
	 */
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		
		boolean handled = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() == KeyEvent.ACTION_DOWN;
		Log.i("ReaderActivity", "onKey() keyCode: " + keyCode);
		if (handled) {
			Log.i("ReaderActivity",
					"onKey() getStreamVolume:" + this.gestureListener.activity.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
		
		return handled;
	}
}
