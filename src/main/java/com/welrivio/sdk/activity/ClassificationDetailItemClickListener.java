/*
 * Passes the tapped row's adapter position, after logging it, to the activity's jumpBook; it is
 * the same index used to read bookList.
 */
package com.welrivio.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welrivio.sdk.util.Log;

final class ClassificationDetailItemClickListener implements
		AdapterView.OnItemClickListener {

	final ClassificationDetailActivity activity;

	ClassificationDetailItemClickListener(ClassificationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.i("ClassificationDetailActivity", "onItemClick():position: " + position);
		activity.jumpBook(position);
	}

}
