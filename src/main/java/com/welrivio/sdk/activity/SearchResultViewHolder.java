/*
 * Keeps the child views of one search result row, so the adapter looks them up once per inflated
 * row and reuses them when the row is recycled.
 */
package com.welrivio.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultViewHolder {
	
	final SearchActivity activity;
	
	ImageView coverView;
	TextView nameView;
	ImageView statusView;
	TextView wordsView;
	TextView authorView;
	TextView introView;
	
	private SearchResultViewHolder(SearchActivity activity) {
		this.activity = activity;
	}

	SearchResultViewHolder(SearchActivity activity, byte unused) {
		this(activity);
	}
}
