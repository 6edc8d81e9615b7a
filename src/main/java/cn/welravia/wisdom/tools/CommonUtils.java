/*
 * Static UI and system helpers: toasts, showing an error on an input field, converting dp to
 * pixels, adding or removing a launcher shortcut through broadcast intents, and checking for an
 * active network connection.
 */
package cn.welravia.wisdom.tools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

public class CommonUtils {

	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	/** 输入框提示错误并抖动 */
	public static void showErrorByEditText(EditText editText, String msg, Animation anim) {
		editText.setError(msg);
		// Moving focus to the field makes its error popup appear.
		editText.requestFocus();
		if (anim != null) {
			editText.startAnimation(anim);
		}
	}

	public static int convertDipToPx(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds non-negative values to the nearest pixel: 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dip * scale + 0.5f);
	}

	/** 删除桌面快捷方式 */
	public static void removeShortcut(Context context, int nameRes, Class<?> cls) {
		// The removal broadcast identifies the shortcut by its name and launch intent, so pass the
		// same nameRes and cls that createShortcut used.
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent(context, cls));
		context.sendBroadcast(shortcut);
	}

	/** 创建桌面快捷方式（不重复） */
	public static void createShortcut(Context context, int nameRes, int iconRes, Class<?> cls) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameRes));
		// false asks launchers that honour this extra not to add a second shortcut with the same
		// name.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent(context, cls));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, iconRes));
		context.sendBroadcast(shortcut);
	}

	private static Intent launchIntent(Context context, Class<?> cls) {
		// The MAIN action and LAUNCHER category with an explicit class make the shortcut open cls
		// as a launch from the app list would.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(context, cls);
		return intent;
	}

	public static boolean isNetConnectionAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service, the device is treated as offline.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only a network that is connected counts, not one that is still connecting.
		return info != null && info.isConnected();
	}
}
