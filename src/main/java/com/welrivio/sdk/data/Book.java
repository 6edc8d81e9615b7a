package com.welrivio.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 阅读器里的一本书：连载与否、读到的章和位置（章内首字的序号）、批量下载的状态。
 * 存在 SharedPreferences（iqiyoo_books）里，键以书号开头。
 */
public class Book {
	private final SharedPreferences prefs;
	private final String bid;
	/** 1 连载，2 完结 */
	private int status;
	private String cid;
	private int offset;
	private int downloadState;

	public Book(Context context, String bid) {
		prefs = context.getSharedPreferences("iqiyoo_books", Context.MODE_PRIVATE);
		this.bid = bid;
		status = prefs.getInt(bid + "_status", 1);
		cid = prefs.getString(bid + "_cid", null);
		offset = prefs.getInt(bid + "_offset", 0);
		downloadState = prefs.getInt(bid + "_download", 0);
	}

	public String getBid() {
		return bid;
	}

	public boolean isSerial() {
		return status != 2;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** 读到的章，没读过为 null */
	public String getCid() {
		return cid;
	}

	public int getOffset() {
		return offset;
	}

	public void setProgress(String cid, int offset) {
		this.cid = cid;
		this.offset = offset;
	}

	/** 4 为已取消 */
	public void setDownloadState(int state) {
		downloadState = state;
	}

	public void save() {
		prefs.edit().putInt(bid + "_status", status).putString(bid + "_cid", cid).putInt(bid + "_offset", offset)
				.putInt(bid + "_download", downloadState).commit();
	}
}
