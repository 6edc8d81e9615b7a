/*
 * Keeps one book's reading state, read from the iqiyoo_books preferences in the constructor and
 * written back only by save. Setters change fields in memory only, so nothing persists until save
 * is called. Every key is the book id plus a suffix such as _name or _offset.
 */
package com.welrivio.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 阅读器里的一本书：书名、作者、分类（取自详情）、连载与否、读到的章和位置（章内首字的序号）、批量下载的状态。
 * 存在 SharedPreferences（iqiyoo_books）里，键以书号开头。
 */
public class Book {
	private final SharedPreferences prefs;
	private final String bid;
	private String name;
	private String author;
	private int classification;
	/** 1 连载，2 完结 */
	private int status;
	private String cid;
	private int offset;
	private int downloadState;

	public Book(Context context, String bid) {
		prefs = context.getSharedPreferences("iqiyoo_books", Context.MODE_PRIVATE);
		this.bid = bid;
		name = prefs.getString(bid + "_name", null);
		author = prefs.getString(bid + "_author", null);
		classification = prefs.getInt(bid + "_class", 0);
		// Defaults to 1, so a book never saved counts as serial.
		status = prefs.getInt(bid + "_status", 1);
		cid = prefs.getString(bid + "_cid", null);
		offset = prefs.getInt(bid + "_offset", 0);
		downloadState = prefs.getInt(bid + "_download", 0);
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

	public int getClassification() {
		return classification;
	}

	/** 记下详情里的书名、作者、分类和状态 */
	public void setDetail(Detail detail) {
		name = detail.getName();
		author = detail.getAuthor();
		classification = detail.getClassification();
		status = detail.getStatus();
	}

	public boolean isSerial() {
		// Any status other than 2 counts as serial, including 0 from a detail without a status.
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
		// All seven fields are written in one synchronous commit, including null name, author or
		// cid.
		prefs.edit().putString(bid + "_name", name).putString(bid + "_author", author).putInt(bid + "_class", classification)
				.putInt(bid + "_status", status).putString(bid + "_cid", cid).putInt(bid + "_offset", offset)
				.putInt(bid + "_download", downloadState).commit();
	}
}
