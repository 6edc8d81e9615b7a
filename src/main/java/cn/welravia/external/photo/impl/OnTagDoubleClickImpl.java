/*
 * Callback contract a tab page implements for refresh and city-change events.
 */
package cn.welravia.external.photo.impl;

/**
 * 页签的回调：双击底部刷新当前页，切到页签时处理城市变化。
 */
public interface OnTagDoubleClickImpl {
	void onChildRefresh();

	void onCityChange();
}
