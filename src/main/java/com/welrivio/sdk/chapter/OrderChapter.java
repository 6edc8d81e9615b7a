/*
 * A charged chapter as ChapterFactory parsed it: name and info may be null when their tags were
 * missing, and orderUrl is already absolute.
 */
package com.welrivio.sdk.chapter;

/** 收费章节：GET 订购地址即订购，应答再交给 ChapterFactory */
public class OrderChapter extends Chapter {
	private final String name;
	private final String info;
	private final String orderUrl;

	OrderChapter(String bid, String cid, String name, String info, String orderUrl) {
		super(bid, cid);
		this.name = name;
		this.info = info;
		this.orderUrl = orderUrl;
	}

	public String getName() {
		return name;
	}

	/** 价格或订购结果的说明 */
	public String getInfo() {
		return info;
	}

	public String getOrderUrl() {
		return orderUrl;
	}
}
