/*
 * One readable chapter as ChapterFactory builds it, set once and never changed; the name is null
 * when the page had no chapterName heading.
 */
package com.welrivio.sdk.chapter;

/** 可读的一章：标题、正文（段落以 "\n" 分开）和前后章的章号（没有时为 null） */
public class ContentChapter extends Chapter {
	private final String name;
	private final String content;
	private final String prevCid;
	private final String nextCid;

	ContentChapter(String bid, String cid, String name, String content, String prevCid, String nextCid) {
		super(bid, cid);
		this.name = name;
		this.content = content;
		this.prevCid = prevCid;
		this.nextCid = nextCid;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getPrevCid() {
		return prevCid;
	}

	public String getNextCid() {
		return nextCid;
	}
}
