/*
 * Fetches one search result cover on a background thread from the URL given as the first
 * parameter, then hands the bitmap to its loader on the main thread.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welrivio.sdk.util.Http;

final class SearchCoverDownloadTask extends AsyncTask<String, Object, Bitmap> {

	final SearchCoverLoader loader;
	
	private SearchCoverDownloadTask(SearchCoverLoader loader) {
		this.loader = loader;
	}

	SearchCoverDownloadTask(SearchCoverLoader loader, byte unused) {
		this(loader);
	}
	
	@Override
	protected final Bitmap doInBackground(String... params) {
		return Http.httpRequestImage(params[0]);
	}
	
	@Override
	protected final void onPostExecute(Bitmap result) {
		loader.onCoverLoaded(result);
	}

}
