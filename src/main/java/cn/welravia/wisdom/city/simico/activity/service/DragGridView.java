/*
 * Adds drag reordering on top of DynamicGridView. A caller's item long-click listener is stored
 * and consulted by an internal one, and a true result starts a drag. While dragging, onTouchEvent
 * consumes every event, reports each change of the cell under the finger, and ends the drag on up
 * or cancel. dispatchDraw paints a semi-transparent snapshot of the dragged cell under the finger.
 * The touch point is recorded on every event, so the long press knows where the finger is.
 */
package cn.welravia.wisdom.city.simico.activity.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import cn.welravia.wisdom.city.simico.activity.service.view.DynamicGridView;

/**
 * 可拖动排序的服务格子：长按一格且 OnItemLongClickListener 返回 true 时开始拖动，
 * 格子的影像跟着手指走；手指移到另一格时回调 OnChanageListener.onChange(from, to)
 * （由调用方调整数据），松手时回调 OnStopDragListener.onStopDrag()。
 */
public class DragGridView extends DynamicGridView {

	public interface OnChanageListener {
		void onChange(int from, int to);
	}

	public interface OnStopDragListener {
		void onStopDrag();
	}

	private OnChanageListener mOnChangeListener;
	private OnStopDragListener mOnStopDragListener;
	/**
	 * Held here instead of in the superclass, which only ever receives the internal listener set
	 * in init.
	 */
	private AdapterView.OnItemLongClickListener mLongClickListener;

	private boolean mDragging;
	/**
	 * Position the dragged item now occupies. It is updated after each onChange, so callers get
	 * successive steps (2→3, then 3→4), not start to end.
	 */
	private int mDragPosition;
	private Bitmap mDragBitmap;
	private final Paint mDragPaint = new Paint();
	private int mTouchX;
	private int mTouchY;
	/**
	 * Distance from the cell's corner to the finger, so the snapshot does not jump when the drag
	 * starts.
	 */
	private int mOffsetX;
	private int mOffsetY;

	public DragGridView(Context context) {
		super(context);
		init();
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Alpha 180 of 255, so the snapshot is drawn about 70% opaque.
		mDragPaint.setAlpha(180);
		// Calls super directly because this class's override only stores the listener.
		super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (mLongClickListener != null
						&& mLongClickListener.onItemLongClick(parent, view, position, id)) {
					startDrag(view, position);
					return true;
				}
				return false;
			}
		});
	}

	public void setOnChangeListener(OnChanageListener listener) {
		mOnChangeListener = listener;
	}

	public void setOnStopDragListener(OnStopDragListener listener) {
		mOnStopDragListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		mLongClickListener = listener;
	}

	private void startDrag(View view, int position) {
		// Bitmap.createBitmap rejects a zero width or height, so no drag starts for a cell that
		// has no size yet.
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return;
		}
		mDragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(mDragBitmap));
		// Uses the touch point recorded by the most recent onTouchEvent.
		mOffsetX = mTouchX - view.getLeft();
		mOffsetY = mTouchY - view.getTop();
		mDragPosition = position;
		mDragging = true;
		if (getParent() != null) {
			// Stops parent views such as a scroll container from taking over the gesture during
			// the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mTouchX = (int) ev.getX();
		mTouchY = (int) ev.getY();
		if (!mDragging) {
			// When not dragging, the grid handles the event normally, including long-press
			// detection.
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int to = pointToPosition(mTouchX, mTouchY);
			// INVALID_POSITION when the finger is between cells; moves within the same cell report
			// nothing.
			if (to != INVALID_POSITION && to != mDragPosition) {
				if (mOnChangeListener != null) {
					mOnChangeListener.onChange(mDragPosition, to);
				}
				mDragPosition = to;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The drag state is cleared before the stop callback, so the listener sees the grid
			// out of drag mode.
			mDragging = false;
			mDragBitmap = null;
			invalidate();
			if (mOnStopDragListener != null) {
				mOnStopDragListener.onStopDrag();
			}
			break;
		default:
			break;
		}
		// Every event is consumed while dragging, so the grid does not scroll or click underneath.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDragging && mDragBitmap != null) {
			// Drawn after the children, so the snapshot stays above every cell.
			canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, mDragPaint);
		}
	}
}
