/*
 * Runs a blocking search request built from type, page and the URL-encoded word, and replaces the
 * result list with the parsed books. Covers are not loaded here, so each item's cover stays null.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;
import android.net.Uri;

import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜书：wap.reader.example/ebook/search/{type}/{page}/{词}，type 0 按书名、1 按作者、2 按关键词，
 * 每页 20 本：{"total","books":[{"bid","name","author","introduction","cover_url","update_time",
 * "status"(0 连载 1 完结),"chapter_count"}]}。
 */
public class Search {
	private static final String URL = "http://wap.reader.example/ebook/search/";

	public static class SearchItem {
		public String bid;
		public String name;
		public String author;
		public String introduction;
		public String coverUrl;
		public String updateTime;
		/** 0 连载，1 完结 */
		public int status;
		public int totalChapterCount;
		public Bitmap cover;
	}

	private final List list = new ArrayList();

	/** 上一次搜到的 SearchItem */
	public List getList() {
		return list;
	}

	/** 同步（在后台线程调用）；取不到时结果为空 */
	public void search(String word, int type, int page) {
		// Cleared first, so a failed request leaves the list empty rather than holding the
		// previous page.
		list.clear();
		// Uri.encode percent-escapes the word, so a space becomes %20 and cannot split the path.
		String json = Http.httpRequest(URL + type + "/" + page + "/" + Uri.encode(word));
		try {
			// A null response makes the JSONObject constructor throw. The catch only logs it, and
			// the list keeps any items added before a failure.
			JSONArray books = new JSONObject(json).getJSONArray("books");
			for (int i = 0; i < books.length(); i++) {
				JSONObject b = books.getJSONObject(i);
				SearchItem item = new SearchItem();
				item.bid = b.getString("bid");
				item.name = b.optString("name");
				item.author = b.optString("author");
				item.introduction = b.optString("introduction");
				item.coverUrl = b.optString("cover_url");
				item.updateTime = b.optString("update_time");
				item.status = b.optInt("status");
				item.totalChapterCount = b.optInt("chapter_count");
				list.add(item);
			}
		} catch (Exception e) {
			Log.i("Search", "search " + word + ": " + e);
		}
	}
}
