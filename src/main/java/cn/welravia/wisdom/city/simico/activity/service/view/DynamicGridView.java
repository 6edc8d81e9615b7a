/*
 * Extends GridNoScrollView with a single delete listener. Cell adapters call performDelete with
 * the tapped view, its position and its icon, and the call is passed straight to that listener.
 */
package cn.welravia.wisdom.city.simico.activity.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.welravia.widget.GridNoScrollView;

/**
 * 可删除格子的 GridView（不滚动，高度按内容）：格子里的删除按钮通过 performDelete 通知 OnDeleteListener。
 */
public class DynamicGridView extends GridNoScrollView {

	public interface OnDeleteListener {
		void onDeleteClick(View v, int position, ImageView icon);
	}

	private OnDeleteListener mOnDeleteListener;

	public DynamicGridView(Context context) {
		super(context);
	}

	public DynamicGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDeleteListener(OnDeleteListener listener) {
		mOnDeleteListener = listener;
	}

	/** 格子的删除按钮被点时由适配器调用。 */
	public void performDelete(View v, int position, ImageView icon) {
		// Delete taps are ignored until setOnDeleteListener has been called, and again after it is
		// set to null.
		if (mOnDeleteListener != null) {
			mOnDeleteListener.onDeleteClick(v, position, icon);
		}
	}
}
