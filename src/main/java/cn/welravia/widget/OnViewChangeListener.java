package cn.welravia.widget;

/**
 * ScrollLayout 翻到某一页时回调，position 从 0 开始。
 */
public interface OnViewChangeListener {
	void OnViewChange(int position);
}
