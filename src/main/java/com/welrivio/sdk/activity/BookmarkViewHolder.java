/*
 * Keeps one bookmark row's name, date and delete views so BookmarkAdapter can rebind a recycled
 * row without finding them again.
 */
package com.welrivio.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class BookmarkViewHolder {

	TextView nameView;

	TextView dateView;

	ImageView deleteView;

	final BookmarkActivity activity;

	private BookmarkViewHolder(BookmarkActivity activity) {
		this.activity = activity;
	}

	BookmarkViewHolder(BookmarkActivity activity, byte unused) {
		this(activity);
	}

}
