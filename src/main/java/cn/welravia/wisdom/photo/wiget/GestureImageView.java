/*
 * ImageView that scales the whole view through scaleX and scaleY when pinched, and moves it by
 * translation when dragged with one finger while zoomed in. Because the view itself is transformed
 * rather than the image matrix, the picture and the view's bounds move together. onTouchEvent
 * feeds every event to the scale detector and always returns true, so this view keeps the whole
 * gesture.
 */
package cn.welravia.wisdom.photo.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放（1 到 4 倍）、放大后可拖动的图片。
 */
public class GestureImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private final ScaleGestureDetector mScaleDetector;
	/**
	 * Current zoom, always kept between 1 and MAX_SCALE.
	 */
	private float mScale = 1f;
	private float mLastX;
	private float mLastY;

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor multiplies the running scale, which is then clamped: at 3.5, a factor
				// of 1.2 gives 4.2, clamped to 4.
				mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
				setScaleX(mScale);
				setScaleY(mScale);
				// Back at 1×, any drag offset is reset so the view returns to its laid-out
				// position.
				if (mScale == 1f) {
					setTranslationX(0);
					setTranslationY(0);
				}
				return true;
			}
		});
	}

	/** 当前显示的图片，还没有图片时为 null */
	public Bitmap getImageBitmap() {
		Drawable d = getDrawable();
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Drags only when zoomed in, not during a pinch, and with exactly one finger.
			if (mScale > 1f && !mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
				// Raw screen coordinates are used because translation moves the view, and
				// view-local coordinates would shift along with it.
				setTranslationX(getTranslationX() + event.getRawX() - mLastX);
				setTranslationY(getTranslationY() + event.getRawY() - mLastY);
			}
			break;
		default:
			break;
		}
		// Updated on every event, DOWN included, so the first MOVE is measured from where the
		// finger came down.
		mLastX = event.getRawX();
		mLastY = event.getRawY();
		return true;
	}
}
