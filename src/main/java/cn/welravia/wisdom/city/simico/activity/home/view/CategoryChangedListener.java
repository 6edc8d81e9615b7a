/*
 * Implemented by the owner of a CategoryScrollLayout. Neither call moves the bar's selection; the
 * owner does that with setCurCategory.
 */
package cn.welravia.wisdom.city.simico.activity.home.view;

/**
 * 栏目条回调：onChanged(当前, 点中的) 在点了另一个栏目时调用；onChanged(当前) 在再点一次当前栏目时调用。
 */
public interface CategoryChangedListener {

	void onChanged(Category currentCtg);

	void onChanged(Category currentCtg, Category clickCtg);
}
