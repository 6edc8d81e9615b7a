/*
 * Each call creates a new SimpleDateFormat in the default locale and time zone, so no formatter
 * instance is shared between threads.
 */
package com.welrivio.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

	public static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 解析失败返回 null */
	public static Date parse(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
