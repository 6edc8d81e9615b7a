/*
 * One static helper that puts a pull list into both-direction mode. It gives the footer three
 * labels from string resources, passed in pull, release, refresh order.
 */
package cn.welravia.external.photo.widget;

import android.app.Activity;

import com.qh.aixining.R;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;

/**
 * 随手拍列表的拉动样式
 */
public class CustomPullToRefreshListView {

	/** 上下都可拉动：顶部下拉刷新，底部上拉显示"加载更多"的提示 */
	public static void changePullListViewBottomStyle(Activity activity, PullToRefreshListView listView) {
		listView.setCurrentMode(PullToRefreshBase.MODE_BOTH);
		listView.setFooterLabels(activity.getString(R.string.photo_pull_label),
				activity.getString(R.string.photo_release_label),
				activity.getString(R.string.photo_refresh_label));
	}
}
