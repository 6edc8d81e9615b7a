/*
 * A grid view held at two equal-width columns; the context-only constructor passes through to the
 * two-argument one, which sets the column count.
 */
package cn.welravia.widget.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 两列的图片列表（每行两项，等宽）。
 */
public class MultiColumnListView extends GridView {

	public MultiColumnListView(Context context) {
		this(context, null);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(2);
	}
}
