/*
 * Reads and writes string, int, boolean and long values in one private SharedPreferences file,
 * fetched anew by prefs on each call. Writes use commit, which saves synchronously before
 * returning.
 */
package cn.welravia.wisdom.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置读写：全部保存在一个名为 aixining 的私有文件中。
 */
public class SharedPreferencesUtil {
	public static final String PREFS_NAME = "aixining";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 未设置时返回 "" */
	public static String getValue(Context context, String key) {
		String value = prefs(context).getString(key, "");
		// Maps a null result to "", so callers never get null back.
		return value == null ? "" : value;
	}

	public static void setValue(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/** 未设置时返回 -1 */
	public static int getInteger(Context context, String key) {
		// An unset key gives -1, so a stored -1 cannot be told apart from a missing value.
		return getInteger(context, key, -1);
	}

	public static int getInteger(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void setInteger(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		// An unset key reads as false.
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void setLong(Context context, String key, Long value) {
		// A null Long is stored as 0L instead of being unboxed, which would throw.
		prefs(context).edit().putLong(key, value == null ? 0L : value.longValue()).commit();
	}
}
