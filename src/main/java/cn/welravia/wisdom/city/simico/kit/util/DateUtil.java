/*
 * Formats the current time with the given pattern in the default locale, creating a new formatter
 * on each call.
 */
package cn.welravia.wisdom.city.simico.kit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/** 当前时间，按 pattern 格式化 */
	public static String getNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
