/*
 * Wraps a PinnedHeaderListView in the pull-to-refresh base class. The base class calls
 * createRefreshableView to build the inner list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import cn.welravia.wisdom.city.simico.activity.home.view.PinnedHeaderListView;

/**
 * 下拉刷新的分组吸顶列表（新闻列表用）。
 */
public class PullToRefreshPinnedHeaderListView extends
		PullToRefreshAdapterViewBase<PinnedHeaderListView> {

	public PullToRefreshPinnedHeaderListView(Context context) {
		super(context);
	}

	public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The attributes are not passed on, so the inner list is built with its defaults.
	 */
	@Override
	protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
		return new PinnedHeaderListView(context);
	}
}
