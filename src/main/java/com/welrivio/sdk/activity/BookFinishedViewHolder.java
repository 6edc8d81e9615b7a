/*
 * Caches the child views of one entry on the book-finished prompt screen so the activity can look
 * them up once and reuse them.
 */
package com.welrivio.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class BookFinishedViewHolder {

	final BookFinishedPromptActivity activity;
	
	TextView titleView;
	TextView infoView;
	ImageView coverView;
	TextView nameView;
	ImageView iconView, statusView;
	TextView descriptionView, authorView, wordsView, introView;
	
	private BookFinishedViewHolder(BookFinishedPromptActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only makes this package-visible constructor distinct from
	 * the private one it calls.
	 */
	BookFinishedViewHolder(BookFinishedPromptActivity activity, byte unused) {
		this(activity);
	}
}
