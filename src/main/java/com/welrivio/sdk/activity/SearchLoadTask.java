/*
 * Loads the search keyword lists in the background, first from local storage and then from the
 * server. It refreshes the keyword view when a load succeeds. The boolean parameter picks the
 * source and is returned with the result, so onPostExecute knows which pass has finished.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

final class SearchLoadTask extends AsyncTask<Boolean, Object, Pair<Boolean, Boolean>> {

	final SearchActivity activity;
	
	private SearchLoadTask(SearchActivity activity) {
		this.activity = activity;
	}

	SearchLoadTask(SearchActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Pair<Boolean, Boolean> doInBackground(Boolean... params) {
		// True means load from the server; false means load from local storage.
		Boolean preload = params[0];
		boolean result = false;
		if (preload) {
			result = activity.manager.loadFromServer();
		} else {
			result = activity.manager.loadFromLocal();
		}
		return new Pair<Boolean, Boolean>(preload, result);
	}
	
	@Override
	protected final void onPostExecute(Pair<Boolean, Boolean> result) {
		Boolean preload = result.first;
		// after loading the local keywords, refresh them from the server
		if (!preload) {
			new SearchLoadTask(activity).execute(true);
		}
		boolean isload = result.second;
		// Keywords are redrawn only while their scroll view is visible. The checked radio button
		// picks the name, author or keyword list, and if no button matches, the view is given
		// null.
		if (isload && activity.scrollView.getVisibility() == View.VISIBLE) {
			List keywords = null;
			int checkid = activity.radioGroup.getCheckedRadioButtonId();
			if (checkid == activity.res.getid("radiobtn_name")) {
				keywords = activity.manager.getBooknameList();
			} else if (checkid == activity.res.getid("radiobtn_author")) {
				keywords = activity.manager.getAuthorList();
			} else if (checkid == activity.res.getid("radiobtn_keyword")) {
				keywords = activity.manager.getKeywordList();
			}
			activity.searchView.setKeywords(keywords);
			activity.searchView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
			activity.searchView.invalidate();
		}
	}
}
