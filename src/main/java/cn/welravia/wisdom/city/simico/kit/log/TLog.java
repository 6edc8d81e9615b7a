/*
 * Writes a debug log line; String.valueOf makes a null message print as "null".
 */
package cn.welravia.wisdom.city.simico.kit.log;

import android.util.Log;

public class TLog {
	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
