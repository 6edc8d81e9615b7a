/*
 * Holds a three-level category tree, cached as raw JSON in the iqiyoo preferences under
 * classification. loadTimeStampFromLocal reads only the stored timestamp. loadFromServer sends
 * that timestamp, or 0, and stores the reply only when it parses. loadFromLocal parses the stored
 * copy. parse rebuilds types from scratch, so after any failed parse types is empty and
 * isDataValid is false.
 */
package com.welrivio.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类入口的数据：大类（男生、女生、出版）下是二级分类，二级分类下是三级分类。取自
 * wap.reader.example/ebook/classification/{时间戳}：
 * {"timestamp","types":[{"name","seconds":[{"name","thirds":[{"id","name"}]}]}]}；带去的时间戳未过时
 * 只回 {"timestamp"}，这时用本地存的一份。各次加载都在后台线程。
 */
public class ClassificationManager {
	private static final String URL = "http://wap.reader.example/ebook/classification/";
	private static final String KEY = "classification";

	private final SharedPreferences prefs;
	private String timeStamp;
	/** 大类：Pair<名字, 二级分类 Pair<名字, ThirdClassification 的列表> 的列表> */
	private final List types = new ArrayList();

	public ClassificationManager(Context context) {
		prefs = context.getSharedPreferences("iqiyoo", Context.MODE_PRIVATE);
	}

	public boolean isDataValid() {
		return !types.isEmpty();
	}

	public List getTypes() {
		return types;
	}

	/** 可能为 null */
	public String getTimeStamp() {
		return timeStamp;
	}

	public void loadTimeStampFromLocal() {
		try {
			// A missing or unreadable copy lands in the catch and leaves timeStamp null, so the
			// next server request is sent with 0.
			timeStamp = new JSONObject(prefs.getString(KEY, null)).getString("timestamp");
		} catch (Exception e) {
			timeStamp = null;
		}
	}

	/** 取到新的数据时存到本地 */
	public void loadFromServer() {
		// A timestamp-only reply has no types and fails parse. It is not stored and types is left
		// empty, so the data has to come from loadFromLocal.
		String json = Http.httpRequest(URL + (timeStamp == null ? "0" : timeStamp));
		if (parse(json)) {
			prefs.edit().putString(KEY, json).commit();
		}
	}

	public void loadFromLocal() {
		parse(prefs.getString(KEY, null));
	}

	private boolean parse(String json) {
		// Cleared first so that parsing twice does not append a second tree.
		types.clear();
		try {
			JSONObject root = new JSONObject(json);
			JSONArray ts = root.getJSONArray("types");
			for (int i = 0; i < ts.length(); i++) {
				JSONArray ss = ts.getJSONObject(i).getJSONArray("seconds");
				List seconds = new ArrayList();
				for (int j = 0; j < ss.length(); j++) {
					JSONArray th = ss.getJSONObject(j).getJSONArray("thirds");
					List thirds = new ArrayList();
					for (int k = 0; k < th.length(); k++) {
						thirds.add(new ThirdClassification(th.getJSONObject(k).getInt("id"), th.getJSONObject(k).getString("name")));
					}
					// Each second-level entry is Pair(name, list of ThirdClassification), and each
					// top-level entry is Pair(name, list of those pairs).
					seconds.add(new Pair<String, List>(ss.getJSONObject(j).getString("name"), thirds));
				}
				types.add(new Pair<String, List>(ts.getJSONObject(i).getString("name"), seconds));
			}
			// The timestamp is read after the tree. A reply without it fails the whole parse, and
			// timeStamp keeps its old value.
			timeStamp = root.getString("timestamp");
			return true;
		} catch (Exception e) {
			Log.i("ClassificationManager", "no classification: " + e);
			// Drops any part of the tree built before the error.
			types.clear();
			return false;
		}
	}
}
