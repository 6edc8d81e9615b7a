/*
 * Loads one page of books for a classification in the background and hands the result to the
 * detail activity's handler. onPreExecute runs first on the UI thread and hides the retry row and
 * empties the book list, the cover-view map and the cover loader queue. doInBackground then
 * requests the page and lets the activity parse it. onPostExecute finally sends message 1.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

final class BookListLoadTask extends AsyncTask {

	final ClassificationDetailActivity activity;

	private BookListLoadTask(ClassificationDetailActivity activity) {
		this.activity = activity;
	}

	BookListLoadTask(ClassificationDetailActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] parameters) {
		String url = "http://wap.reader.example/ebook/classes/getbook/";
		// The request path is the activity's id, then currentOffset, then a fixed page size of 20,
		// for example id 7 at offset 40 gives ".../7/40/20".
		url = url + activity.id + "/" + activity.currentOffset + "/" + 20;
		String json= Http.httpRequest(url);
		Log.i("ClassificationDetailActivity", "doInBackground(): " + json);
		// An empty or null response skips parsing, so bookList stays cleared and the handler later
		// treats the load as failed.
		if (!TextUtils.isEmpty(json))
			activity.parseResult(json);

		return true;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	protected final void onPreExecute() {
		activity.findViewById(activity.res.getid("ll_retry")).setVisibility(View.GONE);
		if (activity.bookList != null)
			activity.bookList.clear();
		activity.imageViews.clear();
		activity.coverLoaderList.clear();
	}


}
