/*
 * Hashes a UTF-8 string with MD5 into 32 lowercase hex characters, rethrowing any checked
 * exception as a RuntimeException so callers need no try.
 */
package cn.welravia.wisdom.tools;

import java.security.MessageDigest;

public class MD5 {
	/** 32 位小写十六进制 MD5（UTF-8） */
	public static String getMD5Str(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff makes the byte unsigned, so -1 prints as ff and not as a
				// negative number.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
