/*
 * Keeps one subject book row's cover, status and text views so SubjectBookAdapter can rebind a
 * recycled row; coverView also keys the activity's imageViews map.
 */
package com.welrivio.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class SubjectBookViewHolder {

	ImageView coverView;

	TextView nameView;

	ImageView statusView;

	TextView wordsView;

	TextView authorView;

	TextView introView;

	final SubjectActivity activity;

	private SubjectBookViewHolder(SubjectActivity activity) {
		this.activity = activity;
	}

	SubjectBookViewHolder(SubjectActivity activity, byte unused) {
		this(activity);
	}

}
