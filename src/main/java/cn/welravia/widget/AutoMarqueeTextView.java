/*
 * Both constructors set up a looping marquee, and the view reports itself as focused.
 */
package cn.welravia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动跑马灯的 TextView：单行，始终当作有焦点，文字过长时滚动。
 */
public class AutoMarqueeTextView extends TextView {

	public AutoMarqueeTextView(Context context) {
		super(context);
		init();
	}

	public AutoMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without limit.
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// A marquee runs only while the view is focused, so always returning true keeps it moving
		// without real focus.
		return true;
	}
}
