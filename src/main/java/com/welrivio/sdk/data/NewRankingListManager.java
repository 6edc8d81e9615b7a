/*
 * Caches ranking lists in two static maps keyed by ranking key and shared by all instances. A key
 * is refetched only when asked and its date is missing or older than Subject.EXPIRE_TIME. This
 * object is the HTTP listener: it parses XML replies itself and passes every other reply to the
 * JSON callback.
 */
package com.welrivio.sdk.data;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.interf.OnHttpRequestResult;
import com.welrivio.sdk.util.HtmlParser;
import com.welrivio.sdk.util.Http;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜（Ranking 的列表），取自 wap.reader.example/ebook/ranking/{键}：键为频道（"0"）时是频道首页的
 * 榜，回 XML（RankingXmlHandler）；键为 频道_序号（"0_1"）时是一个榜，回 JSON（RankingHttpCallback）。
 * 取到的榜按键存下，一天内不再取。
 */
public class NewRankingListManager implements OnHttpRequestResult {
	private static final String URL = "http://wap.reader.example/ebook/ranking/";

	static final Map rankingMap = new HashMap();
	static final Map rankingDateMap = new HashMap();

	OnDownloader onDownloader;
	private final RankingHttpCallback httpCallback = new RankingHttpCallback(this, (byte) 0);
	private String rankingKey;

	public void setOnDownloader(OnDownloader onDownloader) {
		this.onDownloader = onDownloader;
	}

	/** 已有的榜，没有时为 null；load 为真且没有或已过期时向服务器要，结果报给 onDownloader */
	public List getRankingList(String key, boolean load) {
		Date date = (Date) rankingDateMap.get(key);
		// A key fetched 25 hours ago is past the 24-hour EXPIRE_TIME and is refetched, yet the
		// cached list, possibly stale or null, is still returned at once.
		if (load && (date == null || new Date().getTime() - date.getTime() > Subject.EXPIRE_TIME)) {
			rankingKey = key;
			httpCallback.setRankingKey(key);
			Http.asyncRequest(URL + key, this);
		}
		return (List) rankingMap.get(key);
	}

	@Override
	public void onHttpRequestResult(String result) {
		// A reply starting with "<" is treated as XML; null and JSON replies go to the JSON
		// callback.
		if (result == null || !result.startsWith("<")) {
			httpCallback.onHttpRequestResult(result);
			return;
		}
		HtmlParser.parseXml(result, new RankingXmlHandler(this));
		List list = (List) rankingMap.get(rankingKey);
		if (onDownloader != null) {
			onDownloader.onDownload(Boolean.valueOf(list != null && !list.isEmpty()));
		}
	}
}
