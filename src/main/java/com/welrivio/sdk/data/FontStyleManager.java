/*
 * Keeps one static, class-locked list of fonts built from the server's JSON list plus fonts
 * already in the local font folder. loadFontStyleList rebuilds it with server entries first, then
 * local fonts whose .ttftxt description parses and whose id is not yet listed. A FontStyle wraps
 * its JSON entry, and setIsLocal(true) writes that entry back as .ttftxt so the font is listed
 * again with no network. Covers and previews are read from local .cover/.preview files when
 * present, otherwise downloaded, and written back as PNG.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;
import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 字体列表：服务端的字体（wap.reader.example/ebook/fonts）加上本地文件夹里已有的。字体文件为
 * FONT_STYLE_LIST_FOLDER/&lt;id&gt;.ttf，它的说明（服务端给的那一项）存在 &lt;id&gt;.ttftxt，封面和预览图为
 * &lt;id&gt;.cover、&lt;id&gt;.preview。
 */
public class FontStyleManager {
	public static final String FONT_LIST_URL = "http://wap.reader.example/ebook/fonts";
	/**
	 * Not final: it is recomputed on every load so it follows the current root directory, and
	 * FontStyle paths read it at call time.
	 */
	public static String FONT_STYLE_LIST_FOLDER = folder();

	/**
	 * Shared by all callers; every static accessor is synchronized on the class, so a reload
	 * cannot interleave with a lookup.
	 */
	private static final List fontStyleList = new ArrayList();

	private static String folder() {
		return Configure.getRootdir() + File.separator + "fontstyle";
	}

	/** 以服务端的列表（json 为 null 时只有本地的）重建字体列表；本地有而列表里没有的字体排在后面 */
	public static synchronized void loadFontStyleList(String json) {
		// 根目录由 Iqiyoo.init 定下，每次载入时按它
		FONT_STYLE_LIST_FOLDER = folder();
		fontStyleList.clear();
		try {
			// A null json gives an empty array, so only local fonts are listed. A parse failure is
			// logged, keeps the server entries added before it, and still falls through to the
			// local scan.
			JSONArray fonts = json == null ? new JSONArray() : new JSONObject(json).getJSONArray("fonts");
			for (int i = 0; i < fonts.length(); i++) {
				fontStyleList.add(new FontStyle(fonts.getJSONObject(i)));
			}
		} catch (Exception e) {
			Log.e("FontStyleManager", "font list", e);
		}
		// The local scan runs after the server entries, so a font known to both keeps the server's
		// JSON. findFontStyleById can be called here because Java monitors are reentrant.
		List local = new FontStyleManager().loadLocalFontStyles();
		for (int i = 0; i < local.size(); i++) {
			FontStyle style = (FontStyle) local.get(i);
			if (findFontStyleById(style.getId()) == null) {
				fontStyleList.add(style);
			}
		}
	}

	/** 文件夹里每个 &lt;id&gt;.ttf，说明取自 &lt;id&gt;.ttftxt */
	private List loadLocalFontStyles() {
		List list = new ArrayList();
		// listFiles returns null when the folder does not exist, and the loop condition treats
		// that as no files.
		File[] files = new File(FONT_STYLE_LIST_FOLDER).listFiles(new TtfFileFilter(this));
		for (int i = 0; files != null && i < files.length; i++) {
			// Appending "txt" to "12.ttf" gives the sidecar "12.ttftxt". A missing or unparsable
			// sidecar skips only that font and logs it.
			File txt = new File(files[i].getPath() + "txt");
			try {
				byte[] data = new byte[(int) txt.length()];
				FileInputStream in = new FileInputStream(txt);
				in.read(data);
				in.close();
				list.add(new FontStyle(new JSONObject(new String(data, "UTF-8"))));
			} catch (Exception e) {
				Log.e("FontStyleManager", "local font " + files[i], e);
			}
		}
		return list;
	}

	public static synchronized FontStyle findFontStyleById(int id) {
		for (int i = 0; i < fontStyleList.size(); i++) {
			FontStyle style = (FontStyle) fontStyleList.get(i);
			if (style.getId() == id) {
				return style;
			}
		}
		return null;
	}

	public static synchronized FontStyle getFontStyleItem(int position) {
		return (FontStyle) fontStyleList.get(position);
	}

	public static synchronized long getFontStyleItemId(int position) {
		return getFontStyleItem(position).getId();
	}

	public static synchronized int getFontStyleListSize() {
		return fontStyleList.size();
	}

	public static synchronized void removeFontStyleListItem(FontStyle style) {
		fontStyleList.remove(style);
	}

	/** 一种字体：{id,name,size,download_count,url,cover_url,preview_url} */
	public static class FontStyle {
		Bitmap cover;
		Bitmap previewCover;
		boolean loadingCover;
		OnHttpImageRequestResult onHttpImageRequestResult;
		private final JSONObject json;
		private long curDownloadSize;
		private boolean isLocal;

		FontStyle(JSONObject json) {
			this.json = json;
			// isLocal is worked out once from whether <id>.ttf exists at construction; after that
			// it changes only through setIsLocal.
			isLocal = new File(path(".ttf")).exists();
		}

		private String path(String suffix) {
			return FONT_STYLE_LIST_FOLDER + File.separator + getId() + suffix;
		}

		public int getId() {
			// optInt gives 0 when id is absent or not numeric, so such entries share id 0 and the
			// same file names.
			return json.optInt("id");
		}

		public String getName() {
			return json.optString("name");
		}

		public String getUrl() {
			return json.optString("url");
		}

		public String getCoverUrl() {
			return json.optString("cover_url");
		}

		public String getPreviewUrl() {
			return json.optString("preview_url");
		}

		/** 字节数，未知为 0 */
		public long getTotalSize() {
			return json.optLong("size");
		}

		public long getDownloadCount() {
			return json.optLong("download_count");
		}

		public long getCurDownloadSize() {
			return curDownloadSize;
		}

		public void setCurDownloadSize(long size) {
			curDownloadSize = size;
		}

		public boolean isLocal() {
			return isLocal;
		}

		/** 下载成功后记下说明（.ttftxt），以后没有网络也列得出 */
		public void setIsLocal(boolean local) {
			isLocal = local;
			if (local) {
				try {
					FileOutputStream out = new FileOutputStream(path(".ttftxt"));
					out.write(json.toString().getBytes("UTF-8"));
					out.close();
				} catch (Exception e) {
					Log.e("FontStyleManager", "write " + path(".ttftxt"), e);
				}
			}
		}

		public Bitmap getCover() {
			return cover;
		}

		public Bitmap getPreviewCover() {
			return previewCover;
		}

		/** 取封面（preview 为预览图）：本地有就读本地，否则从网上取；结果交给 listener */
		public void loadCover(OnHttpImageRequestResult listener, boolean preview) {
			onHttpImageRequestResult = listener;
			loadingCover = true;
			Boolean[] arg = { Boolean.valueOf(preview) };
			// Whether the target file exists decides between the local task and the download task;
			// the preview flag is passed as the task's only argument.
			if (new File(path(preview ? ".preview" : ".cover")).exists()) {
				new LocalCoverLoadTask(this, (byte) 0).execute(arg);
			} else {
				new CoverDownloadTask(this, (byte) 0).execute(arg);
			}
		}

		void loadBitmapFromLocal(boolean preview) {
			// decodeFile returns null for a missing or undecodable file, and that null replaces
			// any bitmap already held.
			Bitmap bitmap = BitmapFactory.decodeFile(path(preview ? ".preview" : ".cover"));
			if (preview) {
				previewCover = bitmap;
			} else {
				cover = bitmap;
			}
		}

		void writeBitmap2Local(boolean preview) {
			Bitmap bitmap = preview ? previewCover : cover;
			if (bitmap == null) {
				return;
			}
			try {
				// Creates the font folder if needed before the first image is written into it.
				new File(FONT_STYLE_LIST_FOLDER).mkdirs();
				FileOutputStream out = new FileOutputStream(path(preview ? ".preview" : ".cover"));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (Exception e) {
				Log.e("FontStyleManager", "write cover " + getId(), e);
			}
		}
	}
}
