/*
 * Adds nothing to GridNoScrollView; both constructors pass their arguments straight through, so
 * the view can be built in code or inflated from XML.
 */
package cn.welravia.wisdom.city.simico.ui.grid;

import android.content.Context;
import android.util.AttributeSet;

import cn.welravia.widget.GridNoScrollView;

/**
 * 不滚动的 GridView（高度按全部内容计算），同 GridNoScrollView。
 */
public class UnScrollableGridView extends GridNoScrollView {

	public UnScrollableGridView(Context context) {
		super(context);
	}

	public UnScrollableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
