/*
 * Every instance of a given subclass shares one thread pool and one memory cache, held in static
 * maps keyed by the concrete class. loadUrl records the address each view should show, answers
 * from memory when it can, and otherwise loads on a pool thread. It then posts back to the main
 * thread, where only the view's latest address is allowed to set the picture. Large images are
 * decoded at a power-of-two reduced size so their longest side is at most MAX_SIDE.
 */
package cn.welravia.wisdom.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.SparseArray;
import android.widget.ImageView;

import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import cn.welravia.wisdom.tools.SdCardTool;
import java.util.concurrent.ThreadFactory;

/**
 * 网络图片加载：内存缓存 → 目录 getImageDir() 下的文件（名为地址的 MD5）→ 下载。
 * 下载在后台线程，回到主线程设置到 ImageView；失败时显示 getLoadFailImage()。
 * 每个子类一个线程池（getThreadCount 个线程）和一个内存缓存（最大内存的 getMemoryCacheSizePercent）。
 */
public abstract class BaseImageLoader {
	/** 解码过的资源图片，按资源 id 共用 */
	protected static final SparseArray<Bitmap> bitMap = new SparseArray<Bitmap>();

	/**
	 * Keyed by the concrete subclass, so different loaders never share threads or cache entries.
	 */
	private static final Map<Class<?>, ExecutorService> POOLS = new HashMap<Class<?>, ExecutorService>();
	private static final Map<Class<?>, LruCache<String, Bitmap>> CACHES = new HashMap<Class<?>, LruCache<String, Bitmap>>();
	/** 每个 ImageView 最后要显示的地址，旧的下载结果不再覆盖它 */
	private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();
	/** 解码后的最大边长 */
	private static final int MAX_SIDE = 1280;

	protected Context mContext;
	/**
	 * Bound to the main looper, so view updates run on the UI thread even though loads finish on
	 * pool threads.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public BaseImageLoader(Context context) {
		mContext = context;
	}

	public abstract Bitmap getLoadFailImage();

	public abstract int getThreadCount();

	public abstract String getImageDir();

	public abstract float getMemoryCacheSizePercent();

	/** 把图片地址补全成可以下载的地址 */
	public abstract String patternUrl(String url);

	/**
	 * Call on the main thread: this method sets the view directly, and PENDING is also read on
	 * that thread.
	 */
	public void loadUrl(final ImageView imageView, String urlValue) {
		final String url = patternUrl(urlValue);
		// Recorded before any early return, so a download still running for an earlier address
		// cannot overwrite the failure image or cached image shown now.
		PENDING.put(imageView, url);
		if (StringUtil.isEmpty(url)) {
			imageView.setImageBitmap(getLoadFailImage());
			return;
		}
		Bitmap cached = cache().get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Clears the previous picture so a reused view does not show an old image while the new
		// one downloads.
		imageView.setImageDrawable(null);
		pool().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap != null) {
					// Only successful loads are cached, so a failed address is tried again on the
					// next call.
					cache().put(url, bitmap);
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Example: a view asks for A and then B. When A's result arrives, PENDING
						// holds B, so A is dropped. Weak keys let discarded views be
						// garbage-collected.
						if (url.equals(PENDING.get(imageView))) {
							imageView.setImageBitmap(bitmap != null ? bitmap : getLoadFailImage());
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url) {
		try {
			String dir = getImageDir();
			// A null directory turns off the file cache; files are named by MD5.getMD5Str of the
			// full address.
			File file = dir == null ? null : new File(dir, MD5.getMD5Str(url));
			byte[] data;
			if (file != null && file.exists()) {
				data = read(new FileInputStream(file));
			} else {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(20000);
				try {
					// Any status other than 200, including redirects, returns null, so the failure
					// image is shown and nothing is saved to a file.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
					data = read(conn.getInputStream());
				} finally {
					conn.disconnect();
				}
				if (file != null) {
					// The raw bytes are written to the file before decoding.
					save(file, data);
				}
			}
			return decode(data);
		} catch (Exception e) {
			// Any exception, whether from the network, the file or decoding, ends in null, which
			// shows the failure image.
			Log.e("image load failed: " + url, e);
			return null;
		}
	}

	private static Bitmap decode(byte[] data) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass reads only the image size.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		int sample = 1;
		// The sample doubles until the longest side fits within 1280. For a 4000×3000 image: 4000
		// at 1, 2000 at 2, 1000 at 4, so the sample is 4 and the result is about 1000×750. If the
		// size cannot be read, outWidth is -1 and the sample stays 1.
		while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		// Fresh options, so inJustDecodeBounds is false for the real decode.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	private static void save(File file, byte[] data) {
		try {
			// The file was built from a directory path, so getParentFile is not null.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (IOException e) {
			// 存不下只是少了文件缓存
			Log.e("image not cached: " + file, e);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		SdCardTool.copy(in, buf);
		return buf.toByteArray();
	}

	private LruCache<String, Bitmap> cache() {
		synchronized (CACHES) {
			LruCache<String, Bitmap> cache = CACHES.get(getClass());
			if (cache == null) {
				// Example: with 64 MB of max memory and a share of 0.125, kb = 65536 × 0.125 =
				// 8192, an 8 MB cache; the size is never below 1 KB.
				int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 * getMemoryCacheSizePercent());
				cache = new LruCache<String, Bitmap>(Math.max(kb, 1)) {
					@Override
					protected int sizeOf(String key, Bitmap value) {
						// Sizes are counted in KB to match the capacity's unit, with a minimum of
						// 1 so small bitmaps still count.
						return Math.max(value.getByteCount() / 1024, 1);
					}
				};
				CACHES.put(getClass(), cache);
			}
			return cache;
		}
	}

	private ExecutorService pool() {
		synchronized (POOLS) {
			ExecutorService pool = POOLS.get(getClass());
			if (pool == null) {
				// Created lazily on the first load. getThreadCount must be positive, or
				// newFixedThreadPool throws IllegalArgumentException. Daemon threads do not keep
				// the process alive.
				pool = Executors.newFixedThreadPool(getThreadCount(), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "image-loader");
						t.setDaemon(true);
						return t;
					}
				});
				POOLS.put(getClass(), pool);
			}
			return pool;
		}
	}
}
