/*
 * Builds request signatures from two helpers. md5 hashes a string with a key and a timestamp.
 * encode DES-encrypts content under a key derived from a second key plus the timestamp, then
 * returns the ciphertext as Base64. Both helpers append the timestamp after the key.
 */
package cn.welravia.wisdom.tools;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求签名：md5 摘要 + DES 加密。
 */
public class CrytoUtils {

	/** MD5(origin + md5Key + timestamp)，32 位小写十六进制 */
	public static String md5(String origin, String md5Key, String timestamp) throws Exception {
		return MD5.getMD5Str(origin + md5Key + timestamp);
	}

	/**
	 * DES/ECB/PKCS5Padding 加密 content，密钥取 MD5(desKey + timestamp) 的前 8 字节，结果 Base64。
	 */
	public static String encode(String desKey, String timestamp, String content) throws Exception {
		// The MD5 digest is 16 bytes, longer than a DES key; DESKeySpec reads only its first 8
		// bytes.
		byte[] keyBytes = MessageDigest.getInstance("MD5").digest((desKey + timestamp).getBytes("UTF-8"));
		SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS5 padding rounds up to whole 8-byte blocks, so 5 bytes of content become 8 bytes of
		// ciphertext and 12 Base64 characters, while exactly 8 bytes become 16; NO_WRAP keeps the
		// result on one line.
		byte[] out = cipher.doFinal(content.getBytes("UTF-8"));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}
}
