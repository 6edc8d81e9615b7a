/*
 * Sets only this window's brightness from a 0..255 level, clamped to 1..255 and scaled to 0..1.
 * For example, 128 gives about 0.50, 0 gives 1/255 and 300 gives 1.0.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.view.WindowManager;

/** 只调本窗口的亮度（0..255），不改系统设置 */
final class BrightnessHelper {

	static void setBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
		activity.getWindow().setAttributes(lp);
	}
}
