/*
 * Holds one book's detail parsed from a JSON object. bid and name are required and throw
 * JSONException when missing; the other fields fall back to "" or 0. Both loaders make blocking
 * HTTP calls. cover stays null until loadCoverFromServer runs. loadRelatedBooks returns a new list
 * on each call and keeps nothing.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;

import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书的详情，取自 wap.bookreader.example/ebook/cmbooks/detail/{bid}：
 * {"bid","name","author","status"(1 连载 2 完结),"class"(分类),"word_num","introduction","cover_url","first_cid"}。
 */
public class Detail {
	private static final String RELATED_URL = "http://wap.bookreader.example/ebook/cmbooks/related/";

	private final String bid;
	private final String name;
	private final String author;
	private final int status;
	private final int classification;
	private final String words;
	private final String introduction;
	private final String coverUrl;
	private final String firstCid;
	private Bitmap cover;

	public Detail(JSONObject json) throws JSONException {
		bid = json.getString("bid");
		name = json.getString("name");
		author = json.optString("author");
		// 0 when absent, which Book.isSerial treats as serial.
		status = json.optInt("status");
		classification = json.optInt("class");
		words = json.optString("word_num");
		introduction = json.optString("introduction");
		coverUrl = json.optString("cover_url");
		firstCid = json.optString("first_cid");
	}

	public String getBid() {
		return bid;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public int getStatus() {
		return status;
	}

	public int getClassification() {
		return classification;
	}

	public String getWords() {
		return words;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getFirstCid() {
		return firstCid;
	}

	public Bitmap getCover() {
		return cover;
	}

	/** 同步下载封面 */
	public void loadCoverFromServer() {
		cover = Http.httpRequestImage(coverUrl);
	}

	/** 同步取同类的书 [{"bid","name","author"}]；失败为 null */
	public List loadRelatedBooks() {
		String result = Http.httpRequest(RELATED_URL + bid);
		// A failed request or bad JSON gives null, while an empty array gives an empty list, so
		// callers can tell failure apart from having no related books.
		if (result == null) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(result);
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// bid and name are required per entry, so one bad entry makes the whole result
				// null.
				list.add(new RelatedBook(o.getString("bid"), o.getString("name"), o.optString("author")));
			}
			return list;
		} catch (JSONException e) {
			Log.e("Detail", "related", e);
			return null;
		}
	}

	/**
	 * One related book as returned by loadRelatedBooks; the author is "" when the entry has none.
	 */
	public static class RelatedBook {
		public final String bid;
		public final String name;
		public final String author;

		RelatedBook(String bid, String name, String author) {
			this.bid = bid;
			this.name = name;
			this.author = author;
		}
	}
}
