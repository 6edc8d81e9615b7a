/*
 * Holds one book's listing fields, set through either constructor or the setters, plus a cover
 * bitmap whose cache file is cover/<bid>.iqijpg. loadCover records the listener and starts a
 * CoverLoadTask only when loadingCover is false. Repeated calls while a load is running therefore
 * only redirect where the result goes.
 */
package com.welrivio.sdk.data.cmread;

import android.graphics.Bitmap;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;
import com.welrivio.sdk.util.BitmapUtil;

/** 书单里的一本书；封面先找本地缓存，没有再下载 */
public class Ranking {
	private int index;
	private String name;
	private String bid;
	/** 1 连载，2 完结 */
	private int status;
	/**
	 * Stays 0 unless set by the nine-argument constructor or setClassification.
	 */
	private int classification;
	private String words;
	private String author;
	private String coverUrl;
	private String introduction;

	Bitmap cover;
	boolean loadingCover;
	OnHttpImageRequestResult onHttpImageRequestResult;

	public Ranking() {
	}

	public Ranking(int index, String name, String bid, int status, String words, String author, String coverUrl,
			String introduction) {
		// The eight-argument form leaves classification at 0.
		this(index, name, bid, status, 0, words, author, coverUrl, introduction);
	}

	public Ranking(int index, String name, String bid, int status, int classification, String words, String author,
			String coverUrl, String introduction) {
		this.index = index;
		this.name = name;
		this.bid = bid;
		this.status = status;
		this.classification = classification;
		this.words = words;
		this.author = author;
		this.coverUrl = coverUrl;
		this.introduction = introduction;
	}

	/** 结果交给 listener；正在加载时只换 listener */
	public void loadCover(OnHttpImageRequestResult listener) {
		onHttpImageRequestResult = listener;
		if (!loadingCover) {
			// The flag is set before execute, so a second call cannot start another task while
			// this one is pending.
			loadingCover = true;
			new CoverLoadTask(this, (byte) 0).execute();
		}
	}

	private String coverPath() {
		// The path uses bid at call time, so calling setBid before loading changes which cache
		// file is used, and a null bid gives "null.iqijpg".
		return BitmapUtil.path("cover", bid + ".iqijpg");
	}

	void loadCoverFromLocal() {
		cover = BitmapUtil.load(coverPath());
	}

	void writeCover2Local() {
		BitmapUtil.save(cover, coverPath());
	}

	public Bitmap getCover() {
		return cover;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getClassification() {
		return classification;
	}

	public void setClassification(int classification) {
		this.classification = classification;
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
}
