/*
 * Both touch paths depend on one flag that the owner toggles with setScrollFocus.
 */
package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可暂停滚动的 ScrollView：setScrollFocus(false) 时不拦截触摸（拖动子 View 时用），true 时恢复。
 */
public class MyScrollView extends ScrollView {

	private boolean mScrollFocus = true;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollFocus(boolean focus) {
		mScrollFocus = focus;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With the flag off, this view never intercepts, so the child keeps the whole gesture.
		return mScrollFocus && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With the flag off, touches that reach this view directly are not consumed either.
		return mScrollFocus ? super.onTouchEvent(ev) : false;
	}
}
