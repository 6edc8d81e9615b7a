/*
 * Tests whether a string is null or has length zero; whitespace counts as content.
 */
package cn.welravia.wisdom.tools;

public class StringUtil {
	/** null 或空串 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
