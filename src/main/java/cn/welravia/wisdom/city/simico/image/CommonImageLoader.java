/*
 * Loads remote images into ImageViews through a static LruCache, a three-thread pool and a
 * main-thread Handler that every instance shares; only the fallback drawable belongs to an
 * instance. loadUrl first records the address in REQUESTS and answers from the cache when it can.
 * Otherwise it shows the fallback, downloads on the pool, caches any decoded bitmap and posts back
 * to the main thread. That posted step applies the result only if the view's recorded address
 * still equals the one downloaded, so a recycled list row never shows an older image.
 */
package cn.welravia.wisdom.city.simico.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：http(s) 地址在后台线程下载，解码后放进内存缓存（所有实例共用），回到主线程显示；
 * 地址为空、不是 http(s) 或下载失败时显示默认图（setDefaultFailImage，未设置则不改）。
 * 列表复用 ImageView 时只显示它最后一次请求的图片。
 */
public class CommonImageLoader {

	/**
	 * Capacity is an eighth of the heap limit in bytes, and sizeOf counts rowBytes times height; a
	 * 256 MB limit gives 32 MB of bitmaps. The min keeps the value within int range.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	/** 每个 ImageView 最后请求的地址 */
	private static final Map<ImageView, String> REQUESTS = new WeakHashMap<ImageView, String>();

	/**
	 * 0 means no fallback, and showFail then leaves the view unchanged.
	 */
	private int mDefaultFailImage;

	public CommonImageLoader(Context context) {
	}

	public void setDefaultFailImage(int resId) {
		mDefaultFailImage = resId;
	}

	public void loadUrl(final ImageView imageView, final String url) {
		if (imageView == null) {
			return;
		}
		synchronized (REQUESTS) {
			// The address is recorded before any early return, so a pending download for an older
			// address is discarded even when this call is served from the cache or fails.
			REQUESTS.put(imageView, url);
		}
		if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
			showFail(imageView);
			return;
		}
		Bitmap cached = CACHE.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// The fallback is shown while loading so that a reused view does not keep its previous
		// picture.
		showFail(imageView);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap != null) {
					CACHE.put(url, bitmap);
				}
				HANDLER.post(new Runnable() {
					public void run() {
						synchronized (REQUESTS) {
							if (!url.equals(REQUESTS.get(imageView))) {
								return;
							}
						}
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							showFail(imageView);
						}
					}
				});
			}
		});
	}

	private void showFail(ImageView imageView) {
		if (mDefaultFailImage != 0) {
			imageView.setImageResource(mDefaultFailImage);
		}
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The connection times out after 10 s and each read after 15 s. Any non-200 status,
			// decoding failure or exception yields null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
