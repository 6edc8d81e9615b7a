/*
 * Holds one font list row's child views. FontStyleAdapter.getView fills them once and reuses them
 * through the row's tag when the row is recycled.
 */
package com.welrivio.sdk.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class FontStyleViewHolder {
	Button deleteButton;
	Button downloadButton;
	TextView downloadCount;
	ImageView cover;
	ProgressBar progressBar;
	TextView name;
	TextView size;
	final FontActivity activity;

	private FontStyleViewHolder(FontActivity fontactivity) {
		activity = fontactivity;
	}

	/**
	 * The byte argument is ignored; this constructor just forwards to the private one.
	 */
	FontStyleViewHolder(FontActivity fontactivity, byte byte0) {
		this(fontactivity);
	}
}
