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

/**
 * Fetches rankings for the activity's bid and classification off the main thread, then fills the
 * activity's list.
 */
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

	private boolean parseRankings(String s) {
		boolean flag = false;
		try {
			JSONArray jsonarray = new JSONArray(s);
			for (int i = 0; i < jsonarray.length(); i++) {
				// An element without a "Cmbook" object throws, ending parsing with false; rankings
				// already added are kept.
				JSONObject jsonobject = ((JSONObject) jsonarray.get(i))
						.getJSONObject("Cmbook");
				String s1 = jsonobject.optString("bid");
				String s2 = jsonobject.optString("name");
				int j = jsonobject.optInt("status");
				String s3 = jsonobject.optString("author");
				String s4 = jsonobject.optString("word_num");
				String s5 = jsonobject.optString("cover_url");
				String s6 = jsonobject.optString("introduction");
				if (s4 != null) {
					// Keeps only the text before the first space, e.g. "12345 words" becomes
					// "12345".
					int l = s4.indexOf(" ");
					if (l != -1)
						s4 = s4.substring(0, l);
				}
				// Entries missing name, bid, author, cover or introduction are skipped; each keeps
				// its array index, so indices may have gaps.
				if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s1)
						&& !TextUtils.isEmpty(s3) && !TextUtils.isEmpty(s5)
						&& !TextUtils.isEmpty(s6)) {
					Ranking ranking = new Ranking(i, s2, s1, j, s4, s3, s5,
							s6);
					if (rankings == null)
						rankings = new ArrayList();
					rankings.add(ranking);
				}
			}
			flag = true;
		} catch (Exception exception) {
			exception.printStackTrace();
			flag = false;
		}
		return flag;
	}

	protected final Object doInBackground(Object obj[]) {
		String s = Http.httpRequest(
				(new StringBuilder(
						"http://wap.reader.example/cmbooks/twenty_book/")).append(
						activity.bid).append("/").append(
						activity.classification).toString());
		boolean flag;
		// An empty response counts as failure without parsing.
		if (!TextUtils.isEmpty(s))
			flag = parseRankings(s);
		else
			flag = false;
		return Boolean.valueOf(flag);
	}

	protected final void onPostExecute(Object obj) {
		((AnimationDrawable) ((ImageView) activity
				.findViewById(activity.res.getid("iv_loading")))
				.getBackground()).stop();
		activity.findViewById(activity.res.getid("ll_loading")).setVisibility(
				View.GONE);
		// The boolean result is ignored: any collected rankings are shown, otherwise the retry
		// view, whose click the activity handles.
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
		// Reset so only this run's results reach onPostExecute.
		rankings = null;
	}
}
