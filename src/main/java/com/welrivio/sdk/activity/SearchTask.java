/*
 * Runs a search in the background with the activity's current word and type plus the given
 * integer. It then clears the activity's task reference, dismisses the progress dialog and shows
 * the results.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

final class SearchTask extends AsyncTask<Integer, Object, Object> {

	final SearchActivity activity;
	
	private SearchTask(SearchActivity activity) {
		this.activity = activity;
	}

	SearchTask(SearchActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Integer... params) {
		activity.search.search(activity.word, activity.type, params[0]);
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		activity.searchTask = null;
		activity.progressDialog.dismiss();
		activity.showResult();
	}

}
