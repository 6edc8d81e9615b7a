/*
 * Holds the name view of one third-level classification row so ThirdClassificationAdapter can
 * rebind a recycled row directly.
 */
package com.welrivio.sdk.activity;

import android.widget.TextView;

/**
 * 第三级分类标题
 */
final class ThirdClassificationViewHolder {

	/**
	 * 名字
	 */
	TextView nameView;

	final ClassificationEntryActivity activity;

	private ThirdClassificationViewHolder(ClassificationEntryActivity activity) {
		this.activity = activity;
	}

	ThirdClassificationViewHolder(ClassificationEntryActivity activity, byte unused) {
		this(activity);
	}
	
}
