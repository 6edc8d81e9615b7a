/*
 * Holds the name and record text views of one list row; it is stored as the row's tag so that
 * recycled rows skip the view lookups.
 */
package com.welrivio.sdk.activity;

import android.widget.TextView;

final class ReadRecordViewHolder {
	final ReadRecordActivity activity;
	
	private ReadRecordViewHolder(ReadRecordActivity activity) {
		this.activity = activity;
	}
	
	ReadRecordViewHolder(ReadRecordActivity activity, byte dummy) {
		this(activity);
	}
	
	TextView nameView;
	
	TextView recordView;
}
