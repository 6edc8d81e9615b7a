/*
 * Bitmap helpers: loading a file at a reduced size through power-of-two sampling, and getting a
 * Bitmap from any Drawable.
 */
package cn.welravia.wisdom.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class BitmapUtil {

	/** 按目标宽高缩小采样读取图片文件；文件不存在或无法解码时返回 null */
	public static Bitmap compressBitmapFromFile(String path, int width, int height) {
		if (StringUtil.isEmpty(path) || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// A target width or height of zero or less skips downsampling, so the file loads at full
		// size.
		if (width > 0 && height > 0) {
			// The sample doubles while the next halving still covers both targets. For a 4000×3000
			// file and a 1000×700 target: sample 2 gives 2000×1500 and sample 4 gives 1000×750,
			// both of which still fit, but sample 8 would give 500 wide, so the sample is 4.
			while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		// The same options are reused with bounds-only turned off for the real decode.
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			// Returns the drawable's own bitmap, not a copy.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no intrinsic size reports -1, so both sides are raised to at least 1 and
		// createBitmap gets valid dimensions.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
