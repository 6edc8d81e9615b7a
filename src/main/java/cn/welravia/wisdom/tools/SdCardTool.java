/*
 * Works with external storage: checks that it is mounted, gives its root path, saves a Bitmap as a
 * PNG file and copies one stream fully into another.
 */
package cn.welravia.wisdom.tools;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SdCardTool {

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD 卡根目录（末尾无 /） */
	public static String getSdcardDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** 以 PNG 保存图片到 dir/name，返回文件 */
	public static File save(Bitmap bitmap, String dir, String name) throws IOException {
		File folder = new File(dir);
		// Returns null when the folder is missing and cannot be created.
		if (!folder.exists() && !folder.mkdirs()) {
			return null;
		}
		File file = new File(folder, name);
		FileOutputStream out = new FileOutputStream(file);
		try {
			// A failed compress leaves a partial file, so the file is deleted and null returned;
			// the finally block still closes the stream first.
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				file.delete();
				return null;
			}
		} finally {
			out.close();
		}
		return file;
	}

	/** 把 in 全部写到 out，然后关闭两者 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] b = new byte[8192];
			int n;
			// Reads in 8 KB chunks until read returns -1. Both streams are closed even when a read
			// or write throws, out before in.
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
