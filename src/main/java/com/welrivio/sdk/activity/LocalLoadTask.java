/*
 * Loads classification data from local storage off the UI thread. It then sends message 1 with the
 * Boolean from its first parameter, so ClassificationEntryHandler decides whether to show the data
 * or try the server.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

final class LocalLoadTask extends AsyncTask {

	final ClassificationEntryActivity activity;

	private LocalLoadTask(ClassificationEntryActivity activity) {
		this.activity = activity;
	}

	LocalLoadTask(ClassificationEntryActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Boolean[] parameters = (Boolean[]) params;
		activity.manager.loadFromLocal();
		return parameters[0];
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean firstClassificationSelected = (Boolean) result;
		activity.handler.sendMessage(activity.handler.obtainMessage(1,
				firstClassificationSelected));
	}

}
