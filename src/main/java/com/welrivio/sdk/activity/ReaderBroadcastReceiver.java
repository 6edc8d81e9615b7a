/*
 * Reacts to system and app broadcasts while the reader is open. Battery changes update the battery
 * indicator and redraw the bottom strip of the page. An exit action closes the reader. Speech
 * results advance or stop listening. Volume changes sync the volume bar in the listening settings
 * popup.
 */
package com.welrivio.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.welrivio.sdk.util.Log;

final class ReaderBroadcastReceiver extends BroadcastReceiver {
	final ReaderActivity activity;

	ReaderBroadcastReceiver(ReaderActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("ReaderActivity", "onReceive(): " + action);
		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// The percent defaults to 1.0 when the scale is missing (-1) or zero. Otherwise it is
			// level/scale; for example, level 45 with scale 100 gives 0.45.
			float percent = 1.0F;
			if (scale > 0) {
				percent = (float) level / scale;
			}
			this.activity.pagefactory.setBatteryPercent(percent);
			int autoReadState = this.activity.pageView.getAutoReadState();
			// The page is redrawn only in auto-read state 0. The other states are the ones
			// ReaderGestureListener pauses or resumes. Only the bottom band is invalidated: with
			// heightPixels 1920 and a bottom height of 60, that is rows 1860 to 1920 across the
			// full width.
			if (autoReadState == 0) {
				this.activity.pagefactory.onDrawPage(this.activity.mCurPageCanvas);
				this.activity.pageView.setBitmaps(this.activity.mCurPageBitmap,
						this.activity.mCurPageBitmap);
				this.activity.pageView.postInvalidate(0,
						this.activity.dm.heightPixels
								- (int) this.activity.pagefactory.getBottomHeight(),
						this.activity.dm.widthPixels,
						this.activity.dm.heightPixels);
			}
		} else if (action.equals("com.welrivio.EXIT_READER")) {
                    this.activity.finish();
		} else if (action.equals("read_finish") && this.activity.isListenBook()) {
			// Only a listening reader acts on read_finish and init_finish; another one open
			// underneath ignores them. 20999 is the fallback when the extra is missing, so only an
			// explicit 0 counts as success. Success moves to the next paragraph; anything else
			// stops listening and shows an error.
			int code = intent.getIntExtra("code",
					20999);
			if (code == 0) {
				this.activity.listenNextParagraph();
			} else {
				this.activity.stopListenBook();
				Toast.makeText(activity, this.activity.res.getstring("listen_book_error"), Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals("init_finish") && this.activity.isListenBook()) {
			int code = intent.getIntExtra("code",
					20999);
			if (code == 0) {
				this.activity.listenBook();
			} else {
				this.activity.stopListenBook();
				Toast.makeText(activity, this.activity.res.getstring("listen_book_error"), Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals("android.media.VOLUME_CHANGED_ACTION")
				&& this.activity.listenSettingWindow != null
				&& this.activity.listenSettingWindow.isShowing()) {
			View contentView = this.activity.listenSettingWindow.getContentView();
			if (contentView != null) {
				SeekBar mSeekBar = (SeekBar) contentView
						.findViewById(this.activity.res.getid("volume_seekbar"));
				String id = Build.ID;
				String manufacturer = Build.MANUFACTURER;
				// This uses the same Xiaomi/MIUI test as ReaderGestureListener, so it selects
				// whichever volume bar that listener made visible.
				if (id != null || manufacturer != null) {
					boolean isMiui = false;
					if (manufacturer != null && manufacturer.toLowerCase().contains("xiaomi")) {
						isMiui = true;
					} else if (id != null && id.toLowerCase().contains("miui")) {
						isMiui = true;
					}
					if (isMiui) {
						mSeekBar = (SeekBar) contentView
								.findViewById(this.activity.res.getid("read_set_volume_for_miui"));
					}
				}
				// setProgress also fires the bar's VolumeSeekBarListener, which writes the same
				// value back to STREAM_MUSIC.
				if (mSeekBar != null) {
					mSeekBar.setProgress(this.activity.mAudioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC));
				}
			}
		}
	}
}
