/*
 * Supplies a plain ListView as the refreshable view and starts in pull-down-only mode.
 * setCurrentMode can widen it.
 */
package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新（设为模式 3 时也可上拉加载更多）的 ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs, MODE_PULL_DOWN_TO_REFRESH);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		// Runs from the base constructor, before this class's constructor body.
		return new ListView(context);
	}
}
