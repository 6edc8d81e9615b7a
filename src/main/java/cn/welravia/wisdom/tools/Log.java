/*
 * Sends every message to android.util.Log under one fixed tag. String.valueOf turns a null message
 * into the text "null" instead of passing null on.
 */
package cn.welravia.wisdom.tools;

/**
 * 日志：统一使用一个 TAG 写到 android.util.Log。
 */
public class Log {
	private static final String TAG = "aixining";

	public static void d(String msg) {
		android.util.Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		android.util.Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		android.util.Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String msg, Throwable tr) {
		android.util.Log.e(TAG, String.valueOf(msg), tr);
	}
}
