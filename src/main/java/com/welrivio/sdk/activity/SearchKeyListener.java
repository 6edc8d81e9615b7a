/*
 * Lets the back key close the search progress dialog and mark the activity's search as cancelled;
 * returning false leaves the key to default handling.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyListener implements DialogInterface.OnKeyListener {
	
	final SearchActivity activity;
	
	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.progressDialog.dismiss();
			activity.isCancel = true;
			return false;
		}
		return false;
	}

}
