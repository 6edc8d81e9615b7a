/*
 * Base for the three kinds of parsed chapter page; it holds the book id and chapter id that
 * ChapterFactory passes in.
 */
package com.welrivio.sdk.chapter;

/** 一章：正文（ContentChapter）、要订购（OrderChapter）或要登录（LoginChapter） */
public abstract class Chapter {
	private final String bid;
	private final String cid;

	Chapter(String bid, String cid) {
		this.bid = bid;
		this.cid = cid;
	}

	public String getBid() {
		return bid;
	}

	public String getCid() {
		return cid;
	}
}
