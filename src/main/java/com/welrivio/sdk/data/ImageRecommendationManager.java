/*
 * Fetches the banner list on a new thread, then requests an image for each banner that still has
 * none and counts the replies. The last reply writes those images to the cache and reports true. A
 * failed request or parse is reported as false.
 */
package com.welrivio.sdk.data;

import android.os.Handler;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.util.HtmlParser;
import com.welrivio.sdk.util.Http;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 推荐页的轮播图：列表（XML，见 ImageRecommendationXmlHandler）取自 wap.reader.example/ebook/recommendation，
 * 本地没有的图再下载，都结束后在主线程通知。
 */
public class ImageRecommendationManager {
	private static final String URL = "http://wap.reader.example/ebook/recommendation";

	final List imageRecommendationsList = new ArrayList();
	Date imageRecommendationsDate;
	private final Handler handler = new ImageRecommendationHandler(this);
	/** 本次要下载的图和还没下载完的幅数 */
	private List downloading;
	private int waiting;
	private OnDownloader onDownloader;

	/** ImageRecommendation 的列表 */
	public List getImageRecommendations() {
		return imageRecommendationsList;
	}

	public void setOnDownloader(OnDownloader onDownloader) {
		this.onDownloader = onDownloader;
	}

	void notifyOnDownloader(Boolean result) {
		if (onDownloader != null) {
			onDownloader.onDownload(result);
		}
	}

	public void loadFromServer() {
		new Thread() {
			public void run() {
				String xml = Http.httpRequest(URL);
				// The XML handler fills imageRecommendationsList. On a null response or parse
				// failure, the false result is posted to the handler rather than called from this
				// worker thread.
				if (xml == null || !HtmlParser.parseXml(xml, new ImageRecommendationXmlHandler(ImageRecommendationManager.this))) {
					handler.post(new Runnable() {
						public void run() {
							notifyOnDownloader(Boolean.FALSE);
						}
					});
					return;
				}
				List missing = new ArrayList();
				for (Iterator it = imageRecommendationsList.iterator(); it.hasNext();) {
					ImageRecommendation r = (ImageRecommendation) it.next();
					if (r.image == null) {
						missing.add(r);
					}
				}
				downloading = missing;
				// The count is set before any request starts, so an early reply cannot take it
				// below the true number still pending.
				waiting = missing.size();
				if (missing.isEmpty()) {
					// With nothing to download no reply will come, so the handler is signalled
					// directly.
					handler.sendEmptyMessage(0);
				}
				for (Iterator it = missing.iterator(); it.hasNext();) {
					((ImageRecommendation) it.next()).loadImageFromHttp(new RecommendationDownloadCallback(ImageRecommendationManager.this));
				}
			}
		}.start();
	}

	/** 一幅图下载结束（在主线程）；最后一幅结束时存下下载的图并通知 */
	void onRecommendationImageHttpResult(Boolean result) {
		// Pre-decrement: with 3 downloads the replies leave 2, then 1, and the third reaches 0 and
		// falls through. The result of each single reply is ignored.
		if (--waiting > 0) {
			return;
		}
		for (Iterator it = downloading.iterator(); it.hasNext();) {
			((ImageRecommendation) it.next()).writeImage2Local();
		}
		notifyOnDownloader(Boolean.TRUE);
	}
}
