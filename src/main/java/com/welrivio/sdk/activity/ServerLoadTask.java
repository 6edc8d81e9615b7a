/*
 * Fetches classification data from the server off the UI thread. It reports with message 0,
 * carrying the Boolean passed in as first parameter, for ClassificationEntryHandler to act on.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

final class ServerLoadTask extends AsyncTask {

	final ClassificationEntryActivity activity;

	private ServerLoadTask(ClassificationEntryActivity activity) {
		this.activity = activity;
	}

	ServerLoadTask(ClassificationEntryActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Boolean[] parameters = (Boolean[]) params;
		// When the manager holds no timestamp yet, it is loaded from local storage before the
		// server request.
		if (activity.manager.getTimeStamp() == null)
			activity.manager.loadTimeStampFromLocal();
		activity.manager.loadFromServer();
		return parameters[0];
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean firstClassificationSelected = (Boolean) result;
		activity.handler.sendMessage(activity.handler.obtainMessage(0,
				firstClassificationSelected));
	}

}
