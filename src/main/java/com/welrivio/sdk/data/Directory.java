/*
 * Parses one page of a book's chapter directory from a JSON object into the book id, page number,
 * total page count and a list of DirectoryItem entries in server order; all parsing happens in the
 * constructor.
 */
package com.welrivio.sdk.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录的一页，取自 wap.bookreader.example/ebook/cmbooks/directory/{bid}/{page}/{size}：
 * {"bid","page","total_page","chapters":[{"cid","name"}]}，页从 1 起。
 */
public class Directory {
	private final String bid;
	private final int page;
	private final int totalPage;
	private final List list = new ArrayList();

	/**
	 * Required keys are read with get*, so a missing bid, page, total_page, chapters, cid or name
	 * throws JSONException and no Directory is built.
	 */
	public Directory(JSONObject json) throws JSONException {
		bid = json.getString("bid");
		page = json.getInt("page");
		totalPage = json.getInt("total_page");
		JSONArray chapters = json.getJSONArray("chapters");
		for (int i = 0; i < chapters.length(); i++) {
			JSONObject c = chapters.getJSONObject(i);
			list.add(new DirectoryItem(c.getString("cid"), c.getString("name")));
		}
	}

	public String getBid() {
		return bid;
	}

	public int getPage() {
		return page;
	}

	public int getTotalPage() {
		return totalPage;
	}

	/** DirectoryItem 的列表 */
	public List getList() {
		return list;
	}

	public static class DirectoryItem {
		public final String cid;
		public final String name;

		DirectoryItem(String cid, String name) {
			this.cid = cid;
			this.name = name;
		}
	}
}
