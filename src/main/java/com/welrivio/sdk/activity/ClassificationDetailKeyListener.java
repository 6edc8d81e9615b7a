/*
 * When back is pressed during loading, dismisses the progress dialog and shows the retry row so
 * the load can be started again; returning false leaves the key unconsumed.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

final class ClassificationDetailKeyListener implements DialogInterface.OnKeyListener {

	final ClassificationDetailActivity activity;

	ClassificationDetailKeyListener(ClassificationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.progressDialog.dismiss();
			activity.findViewById(activity.res.getid("ll_retry")).setVisibility(View.VISIBLE);
		}

		return false;
	}

}
