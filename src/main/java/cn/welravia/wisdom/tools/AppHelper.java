/*
 * Static helpers for device and app facts: the OS name, the installed version code, the screen
 * size in pixels and the status bar height, plus turning on hardware acceleration for a window.
 */
package cn.welravia.wisdom.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

public class AppHelper {

	public static String getOSType() {
		return "android";
	}

	public static int getVersionCode(Context context) {
		try {
			// Any failure, such as the package not being found, gives 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getScreenWidth(Context context) {
		// Read from the current display metrics, so the width and height follow the current
		// orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 状态栏高度 */
	public static int getBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// When the visible frame's top is 0, for example before layout or when there is no status
		// bar, the platform status_bar_height dimension is used instead; if that resource is
		// missing, the result is 0.
		if (frame.top > 0) {
			return frame.top;
		}
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/** 打开窗口硬件加速 */
	public static void OpenHardwareAcceleration(Activity activity) {
		// Passing the flag as its own mask turns on only this flag and leaves the window's other
		// flags unchanged.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}
}
