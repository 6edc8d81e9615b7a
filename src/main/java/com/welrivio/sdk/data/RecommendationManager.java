/*
 * Keeps one instance per channel, index 0 to 3, each holding the subject classes last fetched for
 * that channel. loadSubjectFromServer requests the channel's JSON. The reply rebuilds the
 * SubjectClass list, each class with its Subject entries, and the listener is told whether
 * anything was parsed.
 */
package com.welrivio.sdk.data;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.interf.OnHttpRequestResult;
import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐页一个频道（0 综合，1 男生，2 女生，3 出版）的专题分类，取自
 * wap.reader.example/ebook/subjects/{channel}：
 * {"classes":[{"id","name","icon","subjects":[{"id","name","image","bid","bids"}]}]}。
 */
public class RecommendationManager implements OnHttpRequestResult {
	private static final String URL = "http://wap.reader.example/ebook/subjects/";
	/**
	 * Fixed at four slots, so a channel outside 0..3 throws ArrayIndexOutOfBoundsException in
	 * instance.
	 */
	private static final RecommendationManager[] instances = new RecommendationManager[4];

	private final int channel;
	private final List subjectClassList = new ArrayList();
	private OnDownloader onDownloader;

	private RecommendationManager(int channel) {
		this.channel = channel;
	}

	/** 每个频道一份，专题页据此找到专题 */
	public static synchronized RecommendationManager instance(int channel) {
		if (instances[channel] == null) {
			instances[channel] = new RecommendationManager(channel);
		}
		return instances[channel];
	}

	/** SubjectClass 的列表 */
	public List getSubjectClassList() {
		return subjectClassList;
	}

	public void setOnDownloader(OnDownloader onDownloader) {
		this.onDownloader = onDownloader;
	}

	public void loadSubjectFromServer() {
		Http.asyncRequest(URL + channel, this);
	}

	@Override
	public void onHttpRequestResult(String result) {
		boolean ok = false;
		if (result != null) {
			try {
				JSONArray classes = new JSONObject(result).getJSONArray("classes");
				// The list is cleared only after the top-level classes array parsed, so a
				// malformed reply keeps the previous list. A failure further in keeps the classes
				// added before it.
				subjectClassList.clear();
				for (int i = 0; i < classes.length(); i++) {
					JSONObject c = classes.getJSONObject(i);
					// Class id and name are required and icon is optional, empty when absent.
					// Likewise each subject needs id and name, while image, bid and bids may be
					// missing.
					SubjectClass subjectClass = new SubjectClass(c.getString("id"), c.getString("name"), c.optString("icon"));
					JSONArray subjects = c.getJSONArray("subjects");
					for (int j = 0; j < subjects.length(); j++) {
						JSONObject s = subjects.getJSONObject(j);
						subjectClass.getSubjects().add(new Subject(s.getString("id"), s.getString("name"),
								s.optString("image"), s.optString("bid"), s.optString("bids")));
					}
					subjectClassList.add(subjectClass);
				}
				// A well-formed reply with no classes still counts as failure.
				ok = !subjectClassList.isEmpty();
			} catch (Exception e) {
				Log.e("RecommendationManager", "subjects", e);
			}
		}
		if (onDownloader != null) {
			onDownloader.onDownload(Boolean.valueOf(ok));
		}
	}
}
