/*
 * Holds three hot-word lists parsed from one JSON document, fetched from the server or read back
 * from shared preferences. A server reply is saved only after it parses, so loadFromLocal later
 * sees the last good copy. Both loads block and return whether parsing worked.
 */
package com.welrivio.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrivio.sdk.util.Http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页的热门词：书名、作者和关键词三组，取自 wap.reader.example/ebook/search/keywords
 * （{"bookname":[…],"author":[…],"keyword":[…]}），存一份在本地。加载都在后台线程。
 */
public class SearchKeywordManager {
	private static final String URL = "http://wap.reader.example/ebook/search/keywords";
	private static final String KEY = "search_keywords";

	private final SharedPreferences prefs;
	private List booknameList;
	private List authorList;
	private List keywordList;

	public SearchKeywordManager(Context context) {
		prefs = context.getSharedPreferences("iqiyoo", Context.MODE_PRIVATE);
	}

	public boolean loadFromServer() {
		String json = Http.httpRequest(URL);
		boolean ok = parse(json);
		if (ok) {
			prefs.edit().putString(KEY, json).commit();
		}
		return ok;
	}

	public boolean loadFromLocal() {
		return parse(prefs.getString(KEY, null));
	}

	private boolean parse(String json) {
		try {
			// A null string throws here, so no network or nothing saved just returns false. A
			// failure after the first array leaves the earlier lists already replaced.
			JSONObject o = new JSONObject(json);
			booknameList = list(o.getJSONArray("bookname"));
			authorList = list(o.getJSONArray("author"));
			keywordList = list(o.getJSONArray("keyword"));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static List list(JSONArray a) throws Exception {
		List list = new ArrayList();
		for (int i = 0; i < a.length(); i++) {
			list.add(a.getString(i));
		}
		return list;
	}

	public List getBooknameList() {
		return booknameList;
	}

	public List getAuthorList() {
		return authorList;
	}

	public List getKeywordList() {
		return keywordList;
	}
}
