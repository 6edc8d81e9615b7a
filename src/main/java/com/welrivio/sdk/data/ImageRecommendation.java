/*
 * Holds one banner slide. Setters fill id, type and content, and the manager loads the bitmap
 * either from a cache file named by id or over HTTP, then writes it back to that file.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.util.BitmapUtil;
import com.welrivio.sdk.util.Http;

/** 轮播图一幅：type 0 时 content 是书号。图片在 wap.reader.example/ebook/image/banner_{id}.png */
public class ImageRecommendation {
	private static final String IMAGE_URL = "http://wap.reader.example/ebook/image/banner_";

	private int id;
	private int type;
	private String content;
	Bitmap image;

	public ImageRecommendation() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Bitmap getImage() {
		return image;
	}

	private String imagePath() {
		return BitmapUtil.path("recommendation", "image", id + ".iqijpg");
	}

	void loadImageFromLocal() {
		image = BitmapUtil.load(imagePath());
	}

	void loadImageFromHttp(OnDownloader downloader) {
		// The remote name is the base URL plus id and ".png", so id 7 requests banner_7.png, while
		// its cache file is 7.iqijpg under recommendation/image.
		Http.asyncRequestImage(IMAGE_URL + id + ".png", new ImageRecommendationImageCallback(this, downloader));
	}

	void writeImage2Local() {
		BitmapUtil.save(image, imagePath());
	}
}
