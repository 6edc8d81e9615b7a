/*
 * Fetches book data over HTTP, blocking the calling thread. ChapterFactory parses a chapter page
 * into a Chapter, and detail and directory responses are parsed from JSON. Directory pages are
 * cached in a static map that all threads share. A separately locked static field holds the
 * chapter to reopen after login or purchase.
 */
package com.welrivio.sdk;

import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.ChapterFactory;
import com.welrivio.sdk.data.Detail;
import com.welrivio.sdk.data.Directory;
import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取章节、详情和目录（都是同步的，在后台线程调用）。章节页来自 wap.cmread.com，详情和目录来自
 * wap.bookreader.example。
 */
public class BookHelper {
	private static final String CHAPTER_URL = "http://wap.cmread.com/r/p/chapter.jsp";
	private static final String CMBOOKS_URL = "http://wap.bookreader.example/ebook/cmbooks/";

	/** 已取过的目录页，键为 bid/page/size */
	private static final Map<String, Directory> directories = new HashMap<String, Directory>();
	/** 登录或订购后要接着打开的章节 */
	private static Chapter processingChapter;

	/** 正文、订购或登录章节；取不到为 null */
	public static Chapter loadChapter(String bid, String cid) {
		// A null cid is sent as an empty parameter.
		String html = Http.httpRequest(CHAPTER_URL + "?bid=" + bid + "&cid=" + (cid == null ? "" : cid));
		return ChapterFactory.parseData(bid, cid, html);
	}

	public static Detail loadDetail(String bid) {
		String json = Http.httpRequest(CMBOOKS_URL + "detail/" + bid);
		try {
			// A null response and a JSON parse error both give null.
			return json == null ? null : new Detail(new JSONObject(json));
		} catch (JSONException e) {
			Log.e("BookHelper", "detail " + bid, e);
			return null;
		}
	}

	/** 目录第 page 页（从 1 起），每页 size 章；useCache 时先用取过的 */
	public static Directory loadDir(String bid, int page, int size, boolean useCache) {
		// The key doubles as the URL path: bid 123, page 2 and size 10 give 123/2/10 and request
		// directory/123/2/10.
		String key = bid + "/" + page + "/" + size;
		synchronized (directories) {
			if (useCache && directories.containsKey(key)) {
				return directories.get(key);
			}
		}
		// The request runs outside the lock, so other threads can read the cache meanwhile. Two
		// threads missing the same key may both fetch it, and the later put wins.
		String json = Http.httpRequest(CMBOOKS_URL + "directory/" + key);
		try {
			Directory directory = json == null ? null : new Directory(new JSONObject(json));
			synchronized (directories) {
				directories.put(key, directory);
			}
			return directory;
		} catch (JSONException e) {
			Log.e("BookHelper", "directory " + key, e);
			return null;
		}
	}

	/**
	 * Synchronized on the class, so this lock is separate from the directories lock.
	 */
	public static synchronized void setProcessingChapter(Chapter chapter) {
		processingChapter = chapter;
	}

	public static synchronized Chapter getProcessingChapter() {
		return processingChapter;
	}
}
