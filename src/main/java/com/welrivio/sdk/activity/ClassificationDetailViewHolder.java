/*
 * Holds one book row's cover layout, cover, status badge and text views for
 * ClassificationDetailAdapter, which stores it in the row's tag; coverView is also the key the
 * activity's imageViews map uses.
 */
package com.welrivio.sdk.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ClassificationDetailViewHolder {

	/**
	 * 封面父布局
	 */
	RelativeLayout coverLayout;
	/**
	 * 封面
	 */
	ImageView coverView;
	
	/**
	 * 连载状态
	 */
	ImageView statusView;
	
	/**
	 * 书名
	 */
	TextView nameView;
	
	/**
	 * 字数
	 */
	TextView wordsView;
	
	
	/**
	 * 作者
	 */
	TextView authorView;
	
	/**
	 * 简介
	 */
	TextView introView;

	final ClassificationDetailActivity activity;

	private ClassificationDetailViewHolder(ClassificationDetailActivity activity) {
		this.activity = activity;
	}

	ClassificationDetailViewHolder(ClassificationDetailActivity activity, byte unused) {
		this(activity);
	}
	
}
