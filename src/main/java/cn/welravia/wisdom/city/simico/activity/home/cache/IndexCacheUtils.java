/*
 * Stores JSON arrays as UTF-8 text files in the app's private files directory, one file per key,
 * and returns them as strings. The per-user variants add the current user to the key before the
 * file name is built, and the NoUser variants use the key as given. Every path ends in the
 * synchronized static write or read, so within this process a read never overlaps a write done
 * through this class.
 */
package cn.welravia.wisdom.city.simico.activity.home.cache;

import android.text.TextUtils;

import cn.welravia.wisdom.city.simico.base.Application;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 首页数据缓存：每个键一个文件，放在应用私有目录 files/index_cache/ 下，内容为 JSON 数组文本。
 * saveCache/getCache 按当前用户分开存放，NoUser 版本不分用户。读不到时返回 ""。
 */
public class IndexCacheUtils {

	private static final String DIR = "index_cache";

	public static void saveCacheNoUser(JSONArray array, String key) {
		write(key, array);
	}

	public static String getCacheNoUser(String key) {
		return read(key);
	}

	public static void saveCache(JSONArray array, String key) {
		write(userKey(key), array);
	}

	public static String getCache(String key) {
		return read(userKey(key));
	}

	private static String userKey(String key) {
		String user = Application.getCurrentUser();
		// Example: key "news" with user "42" becomes "news_42". With no current user the key is
		// left unchanged, so getCache and getCacheNoUser then read the same file.
		return TextUtils.isEmpty(user) ? key : key + "_" + user;
	}

	private static File file(String key) {
		File dir = new File(Application.context().getFilesDir(), DIR);
		// The result of mkdirs is ignored; it returns false when the directory already exists,
		// which is the usual case.
		dir.mkdirs();
		try {
			// The key is URL-encoded so that a '/' or ':' in it cannot form a subdirectory or an
			// invalid file name; for example "a/b" becomes "a%2Fb".
			return new File(dir, URLEncoder.encode(key, "UTF-8"));
		} catch (IOException e) {
			// UTF-8 is a charset every Java platform must support, so this only satisfies the
			// checked exception.
			throw new IllegalStateException(e);
		}
	}

	private static synchronized void write(String key, JSONArray array) {
		// A null array leaves any existing file as it is rather than clearing it.
		if (array == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so each write replaces the whole cached
			// array.
			out = new FileOutputStream(file(key));
			out.write(array.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	private static synchronized String read(String key) {
		File f = file(key);
		if (!f.exists()) {
			return "";
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			// The buffer is sized from the file's length at this moment. The loop is needed
			// because a single read may return fewer bytes than requested.
			byte[] data = new byte[(int) f.length()];
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			// If the stream ends early, only the off bytes actually read are decoded.
			return new String(data, 0, off, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// A read error returns "", the same as a missing file, so callers cannot tell the two
			// apart.
			return "";
		} finally {
			close(in);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// 关闭失败不影响结果
			}
		}
	}
}
