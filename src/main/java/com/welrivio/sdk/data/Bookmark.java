/*
 * Stores each book's bookmarks as one JSON array string keyed by book id; a missing key reads as
 * an empty array. list, add and remove each read the whole array, and add and remove write it
 * back. remove works by position, so its index must match the order that list returns.
 */
package com.welrivio.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrivio.sdk.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书签：章、章名、章内位置和添加的时间。每本书的书签以 JSON 数组存在 SharedPreferences
 * （iqiyoo_bookmarks）里，键为书号。
 */
public class Bookmark {
	private final String cid;
	private final String chapterName;
	private final int offset;
	private final Date date;

	public Bookmark(String cid, String chapterName, int offset, Date date) {
		this.cid = cid;
		this.chapterName = chapterName;
		this.offset = offset;
		this.date = date;
	}

	public String getCid() {
		return cid;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getOffset() {
		return offset;
	}

	public Date getDate() {
		return date;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("iqiyoo_bookmarks", Context.MODE_PRIVATE);
	}

	/** 一本书的书签，按添加的先后 */
	public static List list(Context context, String bid) {
		List list = new ArrayList();
		try {
			// On a malformed entry, the loop stops and logs. The bookmarks parsed before it are
			// still returned.
			JSONArray array = new JSONArray(prefs(context).getString(bid, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new Bookmark(o.getString("cid"), o.getString("name"), o.getInt("offset"), new Date(o.getLong("date"))));
			}
		} catch (JSONException e) {
			Log.e("Bookmark", "list " + bid, e);
		}
		return list;
	}

	public static void add(Context context, String bid, Bookmark bookmark) {
		try {
			JSONArray array = new JSONArray(prefs(context).getString(bid, "[]"));
			// The date is kept as epoch milliseconds. put appends, so list returns bookmarks in
			// the order they were added.
			array.put(new JSONObject().put("cid", bookmark.cid).put("name", bookmark.chapterName)
					.put("offset", bookmark.offset).put("date", bookmark.date.getTime()));
			// commit writes synchronously, so a following list call sees the new bookmark.
			prefs(context).edit().putString(bid, array.toString()).commit();
		} catch (JSONException e) {
			Log.e("Bookmark", "add " + bid, e);
		}
	}

	/** 删掉一本书的第 index 个书签（书签页的删除） */
	public static void remove(Context context, String bid, int index) {
		try {
			JSONArray array = new JSONArray(prefs(context).getString(bid, "[]"));
			// Later bookmarks shift down by one: removing 0 from [a, b, c] leaves b at index 0.
			array.remove(index);
			prefs(context).edit().putString(bid, array.toString()).commit();
		} catch (JSONException e) {
			Log.e("Bookmark", "remove " + bid, e);
		}
	}
}
