/*
 * After the normal list drawing, draws the section title of the first visible row pinned at the
 * top. The title view comes from the wrapped adapter's getView and is reused between frames. It is
 * measured to the list's inner width and is pushed up as soon as the next title row reaches it.
 */
package cn.welravia.wisdom.city.simico.activity.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的 ListView：适配器实现 PinnedSectionAdapter 时，当前分组的标题行画在列表顶部，
 * 下一个标题行滚上来时把它顶出去。
 */
public class PinnedHeaderListView extends ListView {

	/** 适配器告诉列表哪些行是分组标题。 */
	public interface PinnedSectionAdapter {
		boolean isSectionHeader(int position);
	}

	/**
	 * Passed back to getView as convertView, so section title rows must accept reuse of the same
	 * view type.
	 */
	private View mPinnedView;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			// addHeaderView wraps the adapter, so the original one is unwrapped to find
			// PinnedSectionAdapter.
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof PinnedSectionAdapter) || getChildCount() == 0) {
			return;
		}
		PinnedSectionAdapter sections = (PinnedSectionAdapter) adapter;
		// 适配器里的位置 = 列表位置 - 列表头数
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		// Negative while a list header is the first visible row, so nothing is pinned while the
		// header is on screen.
		if (first < 0 || first >= adapter.getCount()) {
			return;
		}
		int section = first;
		// Walks back to the nearest title row at or above the first visible row.
		while (section >= 0 && !sections.isSectionHeader(section)) {
			section--;
		}
		// Nothing is drawn when no title exists above, or when the first row is itself a title
		// still fully on screen, because the real row already shows it.
		if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
			return;
		}

		mPinnedView = adapter.getView(section, mPinnedView, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = mPinnedView.getMeasuredHeight();
		mPinnedView.layout(0, 0, width, height);

		int offset = 0;
		// Finds the next visible title row. If its top lies within the pinned height, the copy
		// moves up by the overlap; for example, height 40 and a next title at top 25 give offset
		// -15.
		for (int i = 1; i < getChildCount(); i++) {
			if (first + i < adapter.getCount() && sections.isSectionHeader(first + i)) {
				int top = getChildAt(i).getTop();
				if (top < height) {
					offset = top - height;
				}
				break;
			}
		}
		canvas.save();
		// Horizontal padding is honoured; the vertical offset starts at the list's top edge.
		canvas.translate(getPaddingLeft(), offset);
		mPinnedView.draw(canvas);
		canvas.restore();
	}
}
