/*
 * Runs the classification detail screen's loading steps on the UI thread. Message 0 starts a
 * BookListLoadTask. Message 1, sent when that task finishes, dismisses the progress dialog and
 * shows either the list or the retry row.
 */
package com.welrivio.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welrivio.sdk.util.Log;

final class ClassificationDetailHandler extends Handler {

	final ClassificationDetailActivity activity;

	ClassificationDetailHandler(ClassificationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			new BookListLoadTask(activity, (byte) 0)
					.execute(new Boolean[] { Boolean.valueOf(true) });
			break;
		case 1:
			Log.i("ClassificationDetailActivity", "handleMessage(): MSG_LOAD_RESULT");
			activity.progressDialog.dismiss();
			// A null or empty list counts as failure.
			boolean success = activity.bookList != null && !activity.bookList.isEmpty();
			if (success) {
				activity.findViewById(activity.res.getid("bottom")).setVisibility(View.VISIBLE);
				activity.refreshJumpTo();
				activity.classificationAdapter.notifyDataSetChanged();
				activity.listviewClassification.setSelection(0);
				// oldTotalCount is updated only after a successful load, so a failed load leaves
				// the previous count in place.
				activity.oldTotalCount = activity.totalCount;
			} else {
				activity.findViewById(activity.res.getid("bottom")).setVisibility(View.GONE);
				activity.findViewById(activity.res.getid("ll_retry")).setVisibility(View.VISIBLE);
			}
			break;
		}
	}

}
