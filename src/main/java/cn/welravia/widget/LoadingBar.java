/*
 * Builds its content in code: a centered vertical column with a spinner above a fixed message.
 */
package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面中间的加载提示：转圈和"数据获取中..."。
 */
public class LoadingBar extends LinearLayout {

	public LoadingBar(Context context) {
		// Delegating keeps creation in code and inflation from layout on the same setup path.
		this(context, null);
	}

	public LoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("数据获取中...");
		addView(text);
	}
}
