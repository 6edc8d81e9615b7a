/*
 * Drives a pull-to-refresh list page by page. Subclasses implement load(page), which sends the
 * request and passes callBack(page) as its handler. A pull from the top asks for page 1 and a pull
 * from the bottom asks for currentPage + 1. The callback clears the adapter for page 1, appends
 * otherwise, and moves currentPage forward only on success. Every reply, success or error, ends
 * the refresh, restores both-direction pulling and hides loading_bar.
 */
package cn.welravia.external.photo.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoListAdapter;
import cn.welravia.external.photo.resp.ListResp;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

/**
 * 分页列表（最新、专题、一个专题的分享）：下拉加载第 1 页换掉列表，上拉加载下一页接在后面，
 * 没有内容时显示提示。load(page) 发请求，应答交给 callBack(page)。
 */
public abstract class PhotoPager<T> implements PullToRefreshBase.OnRefreshListener {
	private final Activity mActivity;
	private final PullToRefreshListView mPullList;
	private final PhotoListAdapter<T> mAdapter;
	private final TextView mNoContent;
	private final View mLoadingBar;
	/** 已显示到第几页 */
	private int currentPage = 0;

	/** 列表、提示和 loading_bar 都在 root 里找 */
	public PhotoPager(Activity activity, View root, int listId, int noContentId, PhotoListAdapter<T> adapter) {
		mActivity = activity;
		mAdapter = adapter;
		// The constructor attaches the adapter and registers this as the refresh listener, so
		// onRefresh below fires on every pull.
		mPullList = (PullToRefreshListView) root.findViewById(listId);
		mPullList.getRefreshableView().setAdapter(adapter);
		mPullList.setOnRefreshListener(this);
		CustomPullToRefreshListView.changePullListViewBottomStyle(activity, mPullList);
		mNoContent = (TextView) root.findViewById(noContentId);
		mLoadingBar = root.findViewById(R.id.loading_bar);
	}

	/** 请求第 page 页（从 1 开始），应答交给 callBack(page) */
	public abstract void load(int page);

	@Override
	public void onRefresh() {
		// With page 2 shown, a bottom pull loads page 3; a top pull always reloads page 1.
		load(mPullList.hasPullFromTop() ? 1 : currentPage + 1);
	}

	/** 没在加载时从第 1 页重新加载，toTop 时先回到列表顶上 */
	public void reload(boolean toTop) {
		// Skipped while a refresh is running, so a programmatic reload never overlaps a pull
		// already in progress.
		if (!mPullList.isRefreshing()) {
			if (toTop) {
				mPullList.getRefreshableView().setSelection(0);
			}
			// Only the top pull is allowed while this reload runs; done() in the callback restores
			// MODE_BOTH.
			mPullList.setCurrentMode(PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH);
			mPullList.setRefreshing();
			load(1);
		}
	}

	protected HttpCallBack<BaseResp> callBack(final int page) {
		return new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... o) {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void call(BaseResp response) {
				done();
				if (response.isSuccess()) {
					ListResp<T> resp = (ListResp<T>) response.getObj();
					// Page 1 replaces the list; any other page is appended after the rows already
					// shown.
					if (page == 1) {
						mAdapter.clear();
					}
					if (resp != null && resp.getList() != null) {
						mAdapter.add(resp.getList());
					}
					currentPage = page;
				} else if ("1016".equals(response.getStatus())) {
					if (page == 1) {
						mAdapter.clear();
						currentPage = 0;
					} else {
						CommonUtils.showToast(mActivity, R.string.photo_loadingmore_empty, Toast.LENGTH_SHORT);
					}
				} else {
					CommonUtils.showToast(mActivity, R.string.photo_load_list_fail, Toast.LENGTH_SHORT);
				}
				// The no-content text follows the adapter count after every outcome of call, e.g.
				// a failed page 1 on an empty list still shows it.
				mNoContent.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNetWorkError() {
				// A network error leaves the rows and currentPage unchanged, so the next bottom
				// pull asks for the same page again.
				done();
				CommonUtils.showToast(mActivity, R.string.photo_error, Toast.LENGTH_SHORT);
			}

			private void done() {
				mPullList.onRefreshComplete();
				mPullList.setCurrentMode(PullToRefreshBase.MODE_BOTH);
				mLoadingBar.setVisibility(View.GONE);
			}
		};
	}
}
