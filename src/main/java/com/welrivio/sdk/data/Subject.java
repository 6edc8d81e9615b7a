/*
 * Describes one subject: a single book id or a comma-separated book list, an optional image, and a
 * cached book list valid for EXPIRE_TIME. loadCover answers from the held bitmap through the
 * handler or starts a loader thread. loadBookList answers from a fresh cache or fetches XML, whose
 * handler fills bookList before onBookHttpResult reports whether it is non-empty.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;
import com.welrivio.sdk.util.BitmapUtil;
import com.welrivio.sdk.util.HtmlParser;
import com.welrivio.sdk.util.Http;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一个专题：可直接指向一本书（bid），或是一张书单（bids 为书号，以逗号分开）。书单在
 * wap.reader.example/ebook/subject/{id}，专题图缓存在根目录的 recommendation/new_subject_image 下。
 */
public class Subject {
	/** 书单的有效期：一天 */
	public static final long EXPIRE_TIME = 24 * 60 * 60 * 1000L;
	private static final String BOOK_LIST_URL = "http://wap.reader.example/ebook/subject/";

	final List bookList = new ArrayList();
	Date booklistDate;
	final Handler handler = new SubjectHandler(this);
	final String identification;
	Bitmap image;
	OnHttpImageRequestResult onHttpImageRequestResult;

	private final String name;
	private final String imageUrl;
	private final String bid;
	private final String bids;
	private OnDownloader onDownloader;

	Subject(String identification, String name, String imageUrl, String bid, String bids) {
		this.identification = identification;
		this.name = name;
		this.imageUrl = imageUrl;
		this.bid = bid;
		this.bids = bids;
	}

	public String getName() {
		return name;
	}

	public String getBid() {
		return bid;
	}

	public String getBids() {
		return bids;
	}

	/**
	 * True only when bids holds one id with no comma, such as "123"; "1,2" and an empty bids give
	 * false.
	 */
	public boolean isSingleBook() {
		return !TextUtils.isEmpty(bids) && !bids.contains(",");
	}

	/** 有专题图的显示成封面 */
	public boolean hasImage() {
		return !TextUtils.isEmpty(imageUrl);
	}

	public void loadCover(OnHttpImageRequestResult listener) {
		onHttpImageRequestResult = listener;
		if (image != null) {
			// A held image is still delivered through the handler's queue, so the listener is
			// never called from inside loadCover.
			handler.sendEmptyMessage(0);
		} else {
			new SubjectImageLoadThread(this).start();
		}
	}

	void loadCoverFromHttp() {
		Http.asyncRequestImage(imageUrl, new SubjectImageCallback(this));
	}

	void writeCover2Local(Bitmap bitmap) {
		BitmapUtil.save(bitmap, BitmapUtil.path("recommendation", "new_subject_image", identification + ".iqijpg"));
	}

	/** 专题的书（Ranking） */
	public List getBookList() {
		return bookList;
	}

	/** 书单未过期时直接报成功，否则向服务器要 */
	public void loadBookList(OnDownloader downloader) {
		onDownloader = downloader;
		// An empty list always refetches even when its date is fresh. A list fetched 23 hours ago
		// is reused; one 24 hours old or older is refetched.
		if (!bookList.isEmpty() && booklistDate != null && new Date().getTime() - booklistDate.getTime() < EXPIRE_TIME) {
			downloader.onDownload(Boolean.TRUE);
		} else {
			Http.asyncRequest(BOOK_LIST_URL + identification, new SubjectHttpCallback(this));
		}
	}

	void onBookHttpResult(String xml) {
		// The old list is cleared before parsing, so an empty or unparsable reply reports false
		// with nothing listed.
		bookList.clear();
		if (!TextUtils.isEmpty(xml)) {
			HtmlParser.parseXml(xml, new BookListXmlHandler(this));
		}
		if (onDownloader != null) {
			onDownloader.onDownload(Boolean.valueOf(!bookList.isEmpty()));
		}
	}
}
