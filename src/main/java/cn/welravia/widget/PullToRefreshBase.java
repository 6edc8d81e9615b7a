/*
 * Follows a vertical drag through its intercept and touch handlers, and pull decides whether the
 * list is at an edge the mode allows. Subclasses supply the list through createRefreshableView,
 * which the constructor places between the two labels. Labels stay visible while refreshing, until
 * onRefreshComplete hides both.
 */
package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可拉动刷新的列表容器：顶部提示、列表、底部提示竖直排列。列表在顶端时下拉、在底端时上拉，
 * 拉过一定距离松手就进入刷新状态并回调 OnRefreshListener，直到 onRefreshComplete。
 * 模式：1 只能下拉，2 只能上拉，3 上下都可以。
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {
	/**
	 * Bit flags tested with &, so MODE_BOTH is the union of the other two.
	 */
	public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
	public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
	public static final int MODE_BOTH = 0x3;

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 顶部、底部提示文字：{拉动中, 可以松手, 刷新中} */
	protected final String[] headerLabels = { "下拉刷新", "松开刷新", "正在刷新..." };
	/**
	 * Indexed by the showLabel state: 0 pull, 1 release, 2 refreshing. The array is per instance,
	 * so setFooterLabels changes only this view.
	 */
	protected final String[] footerLabels = { "上拉加载更多", "松开加载更多", "正在加载..." };

	private final T mRefreshableView;
	private final TextView mHeader;
	private final TextView mFooter;
	/**
	 * Movement at or below the system touch slop does not start a pull.
	 */
	private final int mTouchSlop;
	/**
	 * 60 dp in pixels. For example, density 3.0 gives 180 px. A release at least this far from the
	 * down point triggers a refresh.
	 */
	private final int mThreshold;
	private OnRefreshListener mListener;
	private int mMode;
	/**
	 * Selects the header or footer in showLabel, and keeps its last value after a refresh ends.
	 */
	private boolean mPullFromTop = true;
	/**
	 * True once a drag has qualified as a pull in the current gesture.
	 */
	private boolean mPulling;
	private boolean mRefreshing;
	private float mDownY;

	protected PullToRefreshBase(Context context, AttributeSet attrs, int mode) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mMode = mode;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = newLabel(context);
		mFooter = newLabel(context);
		// This runs from the base constructor, so fields of the subclass are not yet initialized
		// when it is called.
		mRefreshableView = createRefreshableView(context);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the list all the space the visible labels leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(0, pad, 0, pad);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(View.GONE);
		return label;
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** 设置可拉动的方向；1 同时表示接下来按下拉方式显示刷新 */
	public void setCurrentMode(int mode) {
		// MODE_BOTH leaves mPullFromTop unchanged.
		mMode = mode;
		if (mode == MODE_PULL_DOWN_TO_REFRESH) {
			mPullFromTop = true;
		} else if (mode == MODE_PULL_UP_TO_REFRESH) {
			mPullFromTop = false;
		}
	}

	public void setFooterLabels(String pull, String release, String refreshing) {
		footerLabels[0] = pull;
		footerLabels[1] = release;
		footerLabels[2] = refreshing;
	}

	/** 当前（或最近一次）刷新是否从顶部下拉的 */
	public boolean hasPullFromTop() {
		return mPullFromTop;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	/** 显示刷新状态（不回调监听，调用者自己去加载） */
	public void setRefreshing() {
		// The guard avoids redrawing on a second call. The label shown depends on the last value
		// of mPullFromTop.
		if (!mRefreshing) {
			mRefreshing = true;
			showLabel(2);
		}
	}

	public void onRefreshComplete() {
		// Also clears mPulling, so a gesture still in progress stops counting as a pull.
		mRefreshing = false;
		mPulling = false;
		mHeader.setVisibility(View.GONE);
		mFooter.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only the down position is recorded here. Returning true on a move takes the rest of the
		// gesture from the list, and it then arrives in onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return pull(ev.getY() - mDownY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			// Claims the down event so that later moves reach this view when no child takes the
			// gesture.
			return true;
		case MotionEvent.ACTION_MOVE:
			return pull(ev.getY() - mDownY);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release that never became a pull is not consumed.
			if (!mPulling) {
				return false;
			}
			mPulling = false;
			// Cancel never refreshes. With a 180 px threshold, releasing 200 px away from the down
			// point refreshes, while releasing at 150 px calls onRefreshComplete and hides the
			// label.
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& Math.abs(ev.getY() - mDownY) >= mThreshold) {
				mRefreshing = true;
				showLabel(2);
				if (mListener != null) {
					mListener.onRefresh();
				}
			} else {
				onRefreshComplete();
			}
			return true;
		default:
			// Other actions, such as extra pointers, are consumed only during a pull.
			return mPulling;
		}
	}

	/** 判断是否开始/正在拉动，并更新提示 */
	private boolean pull(float dy) {
		// No pull starts during a refresh, so the list scrolls normally.
		if (mRefreshing) {
			return false;
		}
		if (!mPulling) {
			// Positive dy means the finger moved down. A pull starts only past the touch slop,
			// when the mode allows that direction and the list is at that edge. Once started, the
			// direction stays fixed for the gesture even if dy changes sign.
			if (dy > mTouchSlop && (mMode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isAtTop()) {
				mPulling = true;
				mPullFromTop = true;
			} else if (dy < -mTouchSlop && (mMode & MODE_PULL_UP_TO_REFRESH) != 0 && isAtBottom()) {
				mPulling = true;
				mPullFromTop = false;
			}
		}
		if (mPulling) {
			// Shows state 1 once the absolute value of dy reaches the threshold, otherwise state
			// 0. For example, with a 180 px threshold, dy 100 shows 0 and dy -190 shows 1.
			showLabel(Math.abs(dy) >= mThreshold ? 1 : 0);
		}
		return mPulling;
	}

	private void showLabel(int state) {
		TextView label = mPullFromTop ? mHeader : mFooter;
		label.setText(mPullFromTop ? headerLabels[state] : footerLabels[state]);
		label.setVisibility(View.VISIBLE);
	}

	private boolean isAtTop() {
		T list = mRefreshableView;
		// An empty list, or one not yet laid out, counts as being at the top.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// The first child must be item 0 and its top must not be above the top padding, meaning
		// the list is fully scrolled up.
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	private boolean isAtBottom() {
		T list = mRefreshableView;
		// An empty list, or one not yet laid out, counts as being at the bottom.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// The last visible item must be the final one, and its bottom must lie within the bottom
		// padding.
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
