/*
 * Handles taps in the reader's page settings popup: page effects 1, 2 and 0, portrait or landscape
 * orientation, and left- or right-hand page turning (slip style 2 or 1). Each choice is saved
 * through the activity and the popup's selection is refreshed; a change of orientation also closes
 * the popup.
 */
package com.welrivio.sdk.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PageSettingClickListener implements View.OnClickListener {
	final ReaderActivity activity;
	final View view;
	final PopupWindow window;
	
	PageSettingClickListener(ReaderActivity activity, View view,
			PopupWindow window) {
		this.activity = activity;
		this.view = view;
		this.window = window;
	}
	
	public final void onClick(View v) {
		int id = v.getId();
		if (id == activity.res.getid("reader_page_effect_turn")) {
			activity.setPageEffect(1);
			activity.refreshPageEffect(view, 1);
		} else if (id == activity.res.getid("reader_page_effect_shift")) {
			activity.setPageEffect(2);
			activity.refreshPageEffect(view, 2);
		} else if (id == activity.res.getid("reader_page_effect_none")) {
			activity.setPageEffect(0);
			activity.refreshPageEffect(view, 0);
		} else if (id == activity.res.getid("reader_orientation_port")) {
			// Orientation is changed, and the popup closed, only when the stored
			// "reader_orientation" differs; a missing value counts as 1, portrait.
			if (1 != activity.prefs.getInt("reader_orientation", 1)) {
				activity.setOrientation(1);
				window.dismiss();
			}
		} else if (id == activity.res.getid("reader_orientation_land")) {
			if (activity.prefs.getInt("reader_orientation", 1) != 0) {
				activity.setOrientation(0);
				window.dismiss();
			}
		} else if (id == activity.res.getid("page_by_lefthand")) {
			// The stored slip style is read again first, so setSlipStyle runs only on a real
			// change, while the field update and the refresh happen either way.
			activity.slipStyle = activity.prefs.getInt("slip", 0);
			if (activity.slipStyle != 2) {
				activity.setSlipStyle(2);
			}
			activity.slipStyle = 2;
			activity.refreshSlipStyle(view, activity.slipStyle);
		} else if (id == activity.res.getid("page_by_righthand")) {
			activity.slipStyle = activity.prefs.getInt("slip", 0);
			if (activity.slipStyle != 1) {
				activity.setSlipStyle(1);
			}
			activity.slipStyle = 1;
			activity.refreshSlipStyle(view, activity.slipStyle);
		}
	}
}
