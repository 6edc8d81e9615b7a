/*
 * Builds cache paths under Configure.getRootdir() and reads or writes bitmaps there, so
 * Configure.init must have run before path is called.
 */
package com.welrivio.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/** 图片在根目录下的本地缓存 */
public class BitmapUtil {

	/** 根目录下的文件，如 path("cover", "1001.iqijpg") */
	public static String path(String... parts) {
		StringBuilder sb = new StringBuilder(Configure.getRootdir());
		for (String part : parts) {
			sb.append(File.separator).append(part);
		}
		return sb.toString();
	}

	/** 没有或读不出时为 null */
	public static Bitmap load(String path) {
		return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
	}

	/** 扩展名含 png 的存 PNG，其余存 JPEG */
	public static void save(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return;
		}
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// Quality 90 only affects JPEG. The test is case-sensitive on the path's ending, so
			// "a.png" is saved as PNG and "a.PNG" as JPEG.
			bitmap.compress(path.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			Log.e("BitmapUtil", path, e);
		}
	}
}
