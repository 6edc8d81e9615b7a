/*
 * Maps a tapped theme button to a read-mode number, stores it through the activity and refreshes
 * the popup's background selection.
 */
package com.welrivio.sdk.activity;

import android.view.View;

final class ThemeClickListener implements View.OnClickListener {
	final ReaderActivity activity;
	final View view;
	
	ThemeClickListener(ReaderActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	/**
	 * @see  android.view.View.OnClickListener#onClick(View)
	 */
	public final void onClick(View v) {
		// Mode 2 is the fallback, so an ID that matches no theme button still sets mode 2, the
		// same as the parchment button.
		int readMode = 2;
		int id = v.getId();
		if (id == activity.res.getid("reader_theme_parchment")) {
			readMode = 2;
		} else if (id == activity.res.getid("reader_theme_eye")) {
			readMode = 3;
		} else if (id == activity.res.getid("reader_theme_girl")) {
			readMode = 5;
		} else if (id == activity.res.getid("reader_theme_reminisence")) {
			readMode = 4;
		} else if (id == activity.res.getid("reader_theme_literary")) {
			// The numbers do not follow button order; for example, the literary theme is 0 and the
			// girl theme is 5.
			readMode = 0;
		} else if (id == activity.res.getid("reader_theme_blue")) {
			readMode = 6;
		} else if (id == activity.res.getid("reader_theme_purple")) {
			readMode = 7;
		} else if (id == activity.res.getid("reader_theme_refinement")) {
			readMode = 8;
		}
		activity.setReadMode(readMode);
		activity.refreshReaderBg(view, readMode);
	}
}
