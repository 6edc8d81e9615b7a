/*
 * onDraw picks one of three modes: a single bitmap when there is no distinct next page, the
 * top-down reveal while autoReadState is non-zero, and otherwise both pages placed by mEdgeX.
 * mEdgeX follows the finger in doTouchEvent, then the Scroller moves it to 0 or mWidth and
 * computeScroll copies each step. PageViewHandler drives auto reading through message 0;
 * pauseAutoRead, resumeAutoRead and stopAutoRead all remove pending 0 messages first, so only one
 * stepping chain runs.
 */
package com.welrivio.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.welrivio.sdk.interf.OnFinisher;

/**
 * 阅读页：平时画当前页；翻页时把当前页和新页在翻动的边（手指或动画的位置）上拼起来：
 * 效果 1 上面一页移开、露出下面一页，效果 2 两页一起平移，效果 0 抬手即换页。
 * 自动阅读时新页从上往下逐渐盖住当前页（PageViewHandler 推进 autoReadY），到底后通知 onFinisher。
 */
public class PageView extends View {
	/** 自动阅读各档：每步的间隔（毫秒）和下移的像素 */
	final Pair[] autoReadParams = { Pair.create(100, 1f), Pair.create(70, 1f), Pair.create(50, 1f), Pair.create(50, 2f),
			Pair.create(40, 3f), Pair.create(30, 4f), Pair.create(20, 5f), Pair.create(20, 8f) };
	/** 档位，从 1 起 */
	int autoReadSpeed = 3;
	/** 0 未自动阅读，1 进行中，2 暂停 */
	int autoReadState;
	/**
	 * Pixels of the next page revealed from the top so far.
	 */
	float autoReadY;
	final Handler handler = new PageViewHandler(this);
	Bitmap mCurPageBitmap;
	Bitmap mNextPageBitmap;
	final int mWidth;
	private final int mHeight;
	OnFinisher onFinisher;
	private final Scroller mScroller;
	private final Paint mPaint = new Paint();
	private int mEffect = 1;
	private boolean mDragToRight;
	/** 翻动中那一页的边的横坐标 */
	private float mEdgeX;

	public PageView(Context context, int width, int height) {
		super(context);
		mWidth = width;
		mHeight = height;
		mScroller = new Scroller(context);
		mPaint.setColor(0x66000000);
	}

	/** 当前页和翻到的页；两者相同时只画当前页 */
	public void setBitmaps(Bitmap cur, Bitmap next) {
		mCurPageBitmap = cur;
		mNextPageBitmap = next;
		// New bitmaps start the auto-read reveal again from the top.
		autoReadY = 0;
	}

	public void setPageEffect(int effect) {
		mEffect = effect;
	}

	/** 按点下的位置定方向：左半边往回翻 */
	public void calcCornerXY(float x, float y) {
		// Integer half width, e.g. x 200 on width 720 turns back.
		mDragToRight = x < mWidth / 2;
	}

	public boolean DragToRight() {
		return mDragToRight;
	}

	public void abortAnimation() {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
			// Moves the edge to the animation's end so the page is left fully turned.
			mEdgeX = mScroller.getFinalX();
		}
	}

	/** 按下定起点，移动时边跟着手指，抬起后翻完这一页 */
	public boolean doTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// On release the edge goes to mWidth when turning back and to 0 otherwise.
			int end = mDragToRight ? mWidth : 0;
			if (mEffect == 0) {
				mEdgeX = end;
			} else {
				// Animates to the end over 400 ms, e.g. from edge 300 to 720 is +420.
				mScroller.startScroll((int) mEdgeX, 0, end - (int) mEdgeX, 0, 400);
			}
		} else {
			// Every action other than UP puts the edge under the finger.
			mEdgeX = event.getX();
		}
		postInvalidate();
		return true;
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each step moves the edge and asks for another frame, and
		// drawing calls computeScroll again.
		if (mScroller.computeScrollOffset()) {
			mEdgeX = mScroller.getCurrX();
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mCurPageBitmap == null) {
			return;
		}
		if (mNextPageBitmap == null || mNextPageBitmap == mCurPageBitmap) {
			canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
		} else if (autoReadState != 0) {
			canvas.save();
			// The current page shows below autoReadY and the next page above it, so a growing
			// autoReadY covers from the top down.
			canvas.clipRect(0, autoReadY, mWidth, mHeight);
			canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(0, 0, mWidth, autoReadY);
			canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
			canvas.restore();
			canvas.drawLine(0, autoReadY, mWidth, autoReadY, mPaint);
		} else {
			// 往前翻时当前页在上，往回翻时新页在上；上面一页的右边在 mEdgeX
			Bitmap top = mDragToRight ? mNextPageBitmap : mCurPageBitmap;
			Bitmap under = mDragToRight ? mCurPageBitmap : mNextPageBitmap;
			// With effect 2 the lower page's left edge follows mEdgeX, so both pages slide
			// together; otherwise the lower page stays still.
			canvas.drawBitmap(under, mEffect == 2 ? mEdgeX : 0, 0, null);
			// The top page's right edge sits at mEdgeX: 720 on width 720 shows it fully and 0
			// hides it.
			canvas.drawBitmap(top, mEdgeX - mWidth, 0, null);
			canvas.drawLine(mEdgeX, 0, mEdgeX, mHeight, mPaint);
		}
	}

	public int getAutoReadState() {
		return autoReadState;
	}

	public int getAutoReadSpeed() {
		return autoReadSpeed;
	}

	public void setAutoReadSpeed(int speed) {
		// Clamped to 1..8, the number of autoReadParams entries.
		autoReadSpeed = Math.max(1, Math.min(speed, autoReadParams.length));
	}

	public void increaseAutoReadSpeed() {
		setAutoReadSpeed(autoReadSpeed + 1);
	}

	public void decreaseAutoReadSpeed() {
		setAutoReadSpeed(autoReadSpeed - 1);
	}

	public void pauseAutoRead() {
		autoReadState = 2;
		// autoReadY is kept, so a later resume continues from the same height.
		handler.removeMessages(0);
	}

	/** 开始或接着自动阅读，翻到底时通知 finisher */
	public void resumeAutoRead(OnFinisher finisher) {
		onFinisher = finisher;
		autoReadState = 1;
		// Pending steps are dropped before one new step is queued, so calling resume again does
		// not add a second chain.
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	public void stopAutoRead() {
		autoReadState = 0;
		handler.removeMessages(0);
		// Redraws the view now that the auto-read reveal is off.
		postInvalidate();
	}
}
