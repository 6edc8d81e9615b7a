/*
 * Applies brightness live while the seek bar moves, and saves it to preferences under
 * "read_bright" once the drag ends.
 */
package com.welrivio.sdk.activity;

import android.content.SharedPreferences;
import android.widget.SeekBar;

final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ReaderActivity activity;
	
	BrightnessSeekBarListener(ReaderActivity activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(SeekBar seekBar,
			int progress, boolean fromUser) {
		// Progress is offset by 20 here and when saving, so progress 0 gives brightness 20 and the
		// stored value carries the same offset.
		BrightnessHelper.setBrightness(activity, progress + 20);
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
		SharedPreferences.Editor editor = activity.prefs.edit();
		int brightness = seekBar.getProgress();
		editor.putInt("read_bright", brightness + 20);
		editor.commit();
		BrightnessHelper.setBrightness(activity, brightness + 20);
	}
}
