/*
 * Loads the book list shown by BookFinishedPromptActivity. onPreExecute shows the loading
 * animation and clears earlier results. doInBackground fetches JSON for the activity's bid and
 * classification and parses it. onPostExecute then either hands the list to the activity's adapter
 * or shows a retry view.
 */
package com.welrivio.sdk.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.util.Http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankingLoadTask extends AsyncTask {
	final BookFinishedPromptActivity activity;
	private List rankings;

	private RankingLoadTask(BookFinishedPromptActivity bookfinishedpromptactivity) {
		activity = bookfinishedpromptactivity;
	}

	RankingLoadTask(BookFinishedPromptActivity bookfinishedpromptactivity,
			byte byte0) {
		this(bookfinishedpromptactivity);
	}

	/**
	 * Each element must wrap its fields in a "Cmbook" object. An element without one ends parsing
	 * with false, but entries already added are kept.
	 */
	private boolean parseRankings(String json) {
		boolean parsed = false;
		try {
			JSONArray jsonarray = new JSONArray(json);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobject = ((JSONObject) jsonarray.get(i))
						.getJSONObject("Cmbook");
				String bid = jsonobject.optString("bid");
				String name = jsonobject.optString("name");
				int status = jsonobject.optInt("status");
				String author = jsonobject.optString("author");
				String words = jsonobject.optString("word_num");
				String coverUrl = jsonobject.optString("cover_url");
				String introduction = jsonobject.optString("introduction");
				if (words != null) {
					// Word counts are cut at the first space, so "12345 words" becomes "12345".
					int space = words.indexOf(" ");
					if (space != -1)
						words = words.substring(0, space);
				}
				// Entries lacking a name, bid, author, cover URL or introduction are skipped. Each
				// kept Ranking keeps its array index, so the indexes can have gaps.
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bid)
						&& !TextUtils.isEmpty(author) && !TextUtils.isEmpty(coverUrl)
						&& !TextUtils.isEmpty(introduction)) {
					Ranking ranking = new Ranking(i, name, bid, status, words, author, coverUrl,
							introduction);
					if (rankings == null)
						rankings = new ArrayList();
					rankings.add(ranking);
				}
			}
			parsed = true;
		} catch (Exception exception) {
			exception.printStackTrace();
			parsed = false;
		}
		return parsed;
	}

	protected final Object doInBackground(Object obj[]) {
		String json = Http.httpRequest(
				(new StringBuilder(
						"http://wap.reader.example/cmbooks/twenty_book/")).append(
						activity.bid).append("/").append(
						activity.classification).toString());
		boolean parsed;
		// An empty reply counts as a failure and is not parsed.
		if (!TextUtils.isEmpty(json))
			parsed = parseRankings(json);
		else
			parsed = false;
		return Boolean.valueOf(parsed);
	}

	protected final void onPostExecute(Object obj) {
		((AnimationDrawable) ((ImageView) activity
				.findViewById(activity.res.getid("iv_loading")))
				.getBackground()).stop();
		activity.findViewById(activity.res.getid("ll_loading")).setVisibility(
				View.GONE);
		// The choice rests on the list itself: a missing or empty list shows the retry view, and
		// its clicks go to the activity.
		if (rankings == null || rankings.isEmpty()) {
			activity.findViewById(activity.res.getid("ll_retry"))
					.setVisibility(View.VISIBLE);
			activity.findViewById(activity.res.getid("retry"))
					.setOnClickListener(activity);
		} else {
			activity.listRankings = rankings;
			activity.adapter.notifyDataSetChanged();
		}
	}

	protected final void onPreExecute() {
		activity.findViewById(activity.res.getid("ll_retry"))
				.setVisibility(View.GONE);
		activity.findViewById(activity.res.getid("ll_loading")).setVisibility(View.VISIBLE);
		((AnimationDrawable) ((ImageView) activity
				.findViewById(activity.res.getid("iv_loading")))
				.getBackground()).start();
		// The list is cleared on each run, so a retry starts from an empty list.
		rankings = null;
	}
}
