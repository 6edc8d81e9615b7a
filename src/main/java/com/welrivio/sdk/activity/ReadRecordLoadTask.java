/*
 * Loads read records off the main thread. onPreExecute hides the retry view and shows the progress
 * dialog, doInBackground fills a new list through loadReadRecord, and onPostExecute dismisses the
 * dialog, installs the list and refreshes the adapter.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

final class ReadRecordLoadTask extends AsyncTask<Object, Object, Object> {
	final ReadRecordActivity activity;
	
	private ReadRecordLoadTask(ReadRecordActivity activity) {
		this.activity = activity;
	}
	
	ReadRecordLoadTask(ReadRecordActivity activity, byte dummy) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		ArrayList resultList = new ArrayList();
		activity.loadReadRecord(resultList);
		return resultList;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		List resultList = (List) result;
		activity.progressDialog.dismiss();
		// The list is swapped in on the main thread before notifyDataSetChanged, so the adapter
		// reads the new data.
		activity.readRecordList = resultList;
		activity.readRecordAdapter.notifyDataSetChanged();
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onPreExecute() {
		activity.hideReadRecordRetry();
		activity.progressDialog.show();
	}
}
