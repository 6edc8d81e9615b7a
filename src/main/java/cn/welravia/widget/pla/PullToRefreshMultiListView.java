/*
 * Wraps the two-column grid in the pull-to-refresh base, set to pull-up mode, so it loads more at
 * the bottom. It supplies the grid the base class wraps and lets callers change the footer texts.
 */
package cn.welravia.widget.pla;

import android.content.Context;
import android.util.AttributeSet;

import cn.welravia.widget.PullToRefreshBase;

/**
 * 两列图片列表，拉到底部后上拉加载更多。
 */
public class PullToRefreshMultiListView extends PullToRefreshBase<MultiColumnListView> {

	public PullToRefreshMultiListView(Context context) {
		this(context, null);
	}

	public PullToRefreshMultiListView(Context context, AttributeSet attrs) {
		super(context, attrs, MODE_PULL_UP_TO_REFRESH);
	}

	@Override
	protected MultiColumnListView createRefreshableView(Context context) {
		// Called by the base class to build the wrapped grid, which gets no XML attributes.
		return new MultiColumnListView(context);
	}

	public void setPullLabel(String label) {
		// The three setters write slots 0, 1 and 2 of the inherited footer label array, for the
		// pull, release and refreshing states.
		footerLabels[0] = label;
	}

	public void setReleaseLabel(String label) {
		footerLabels[1] = label;
	}

	public void setRefreshingLabel(String label) {
		footerLabels[2] = label;
	}
}
