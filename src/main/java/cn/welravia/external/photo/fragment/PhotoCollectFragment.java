/*
 * Shows the user's favourite photos in a pull-to-refresh list, fetched page by page by page
 * number. initData reads the stored phone number once and loads page 1. A pull from the top
 * reloads page 1, and a pull from the bottom asks for the next page. QueryMyFavCallBack clears the
 * adapter on page 1 and appends otherwise, steps currentPage back when a later page fails, and
 * toggles the empty-state text. A result from the detail screen swaps the returned entity into the
 * list at the adapter's clickPosition.
 */
package cn.welravia.external.photo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoLatestAdapter;
import cn.welravia.external.photo.base.PhotoBaseFragment;
import cn.welravia.external.photo.bo.CollectMyBo;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.entity.PhotoEntity;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.external.photo.resp.PhotoResp;
import cn.welravia.external.photo.widget.CustomPullToRefreshListView;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.Serializable;
import java.util.List;

public class PhotoCollectFragment extends PhotoBaseFragment implements
		OnTagDoubleClickImpl {
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private PhotoLatestAdapter mAdapter;
	/**
	 * The page the last request asked for. It is raised before a load-more and lowered again when
	 * that request fails.
	 */
	private int currentPage = 1;
	/**
	 * Read only in initData. While it is empty, loadMyCollect and refreshData send no request and
	 * only close the pull header.
	 */
	private String mobile;
	private TextView mNoContent;

	public static PhotoCollectFragment newInstance() {
		return new PhotoCollectFragment();
	}

	@Override
	public void initComponents(View view) {
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.photo_myfav_listview);
		mAdapter = new PhotoLatestAdapter(mActivity, this, PhotoLatestAdapter.TYPE_COLLECT);
		mPullToRefreshListView.getRefreshableView().setAdapter(mAdapter);
		mNoContent = (TextView) view.findViewById(R.id.photo_myfav_nocontent);
		// The same view that received the adapter two lines above.
		mListView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView.setOnRefreshListener(new PullDown());
		CustomPullToRefreshListView.changePullListViewBottomStyle(mActivity,
				mPullToRefreshListView);
	}

	@Override
	public void initData() {
		mobile = ParamMgr.getInstance().getPhoneNumber(mContext);
		loadMyCollect(false);
	}

	/**
	 * With no stored phone number, no request is sent, no progress bar is shown and the pull
	 * header is put away.
	 */
	private void loadMyCollect(boolean loadingmore) {
		// Both pull directions pass true, so the progress bar appears only on the first load,
		// where the pull header is not showing.
		if (!StringUtil.isEmpty(mobile)) {
			CollectMyBo.newInstance(mContext).queryMyFav(new QueryMyFavCallBack(),
					currentPage);
			if (!loadingmore) {
				showProgressBar();
			}
		} else {
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	/**
	 * Works like loadMyCollect but never shows the progress bar, because onChildRefresh has
	 * already put up the pull header.
	 */
	private void refreshData() {
		if (!StringUtil.isEmpty(mobile)) {
			CollectMyBo.newInstance(mContext).queryMyFav(new QueryMyFavCallBack(),
					currentPage);
		} else {
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	private void refresh() {
		// An empty adapter brings the "no content" text to the front over the list.
		if (mAdapter.getCount() == 0) {
			mNoContent.setVisibility(View.VISIBLE);
			mNoContent.bringToFront();
		} else {
			mNoContent.setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged();
	}

	class PullDown implements PullToRefreshBase.OnRefreshListener {

		@Override
		public void onRefresh() {
			// The pull direction chooses between reloading page 1 and advancing currentPage by
			// one.
			if (mPullToRefreshListView.hasPullFromTop()) {
				// 下拉刷新
				currentPage = 1;
				loadMyCollect(true);
			} else {
				// 加载更多
				currentPage++;
				loadMyCollect(true);
			}
		}

	}

	class QueryMyFavCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void call(BaseResp response) {
			// The header is closed and the progress bar hidden on every response, before the
			// outcome is checked.
			mPullToRefreshListView.onRefreshComplete();
			hideProgressBar();
			if (response.isSuccess()) {
				PhotoResp resp = (PhotoResp) response
						.getObj();
				// Only a null list is skipped, so an empty page 1 still clears the adapter.
				if (resp.getList() != null && resp.getList().size() >= 0) {
					if (currentPage == 1) {
						mAdapter.clear();
					}
					mAdapter.add(resp.getList());
				}
			} else if ("1016".equals(response.getStatus())) {
				// On status "1016", page 1 empties the list, while a later page only shows a
				// toast.
				if (currentPage == 1) {
					mAdapter.clear();
				} else {
					CommonUtils.showToast(getActivity(),
							R.string.photo_loadingmore_empty,
							Toast.LENGTH_SHORT);
				}
			} else {
				CommonUtils.showToast(getActivity(),
						R.string.photo_load_list_fail, Toast.LENGTH_SHORT);
			}
			// A page that did not come is asked for again by the next pull-up.
			if (!response.isSuccess() && currentPage > 1) {
				// For example, a failure while asking for page 3 sets currentPage to 2, and the
				// next pull-up raises it back to 3.
				currentPage--;
			}
			// 恢复为上下都可拉动
			mPullToRefreshListView.setCurrentMode(PullToRefreshBase.MODE_BOTH);
			refresh();
		}

		@Override
		public void onNetWorkError() {
			// Rolls currentPage back like call() does, but shows no toast and leaves the
			// empty-state text unchanged.
			mPullToRefreshListView.onRefreshComplete();
			mPullToRefreshListView.setCurrentMode(PullToRefreshBase.MODE_BOTH);
			hideProgressBar();
			if (currentPage > 1) {
				currentPage--;
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The detail screen's request code, shared with PhotoHotFragment. The returned entity
		// replaces the item at the adapter's clickPosition.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == PhotoHotFragment.TO_DETAIL) {
			if (data == null) {
				return;
			}
			try {
				PhotoEntity entity = null;
				Serializable s = data
						.getSerializableExtra("key_shoot_entity");
				if (s != null) {
					entity = (PhotoEntity) s;
					// The adapter's list is changed in place and then handed back through setData
					// before the redraw.
					List<PhotoEntity> list = mAdapter.getmData();
					if (list != null && list.size() > 0) {
						list.set(mAdapter.clickPosition, entity);
						mAdapter.setData(list);
						mAdapter.notifyDataSetChanged();
					}

				}
			} catch (Exception e) {
				Log.e(e.getMessage(), e);
			}

		}
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.photo_fragment_collect;
	}

	@Override
	public void onChildRefresh() {
		// Resets to page 1 and scrolls to the top. When no refresh is showing, it shows the header
		// in pull-down mode. It then always sends a request through refreshData.
		currentPage = 1;
		if (!mPullToRefreshListView.isRefreshing()) {
			mListView.setSelection(0);
			// 以下拉方式显示刷新
			mPullToRefreshListView.setCurrentMode(PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH);
			mPullToRefreshListView.setRefreshing();
		}
		refreshData();
	}

	@Override
	public void updateTitle(View view) {
		// A set hide flag removes the top bar. Otherwise the bar is removed when no activity id is
		// stored, and the collection title is shown only when one is stored.
		boolean isHide = ParamMgr.getInstance().isHideTopTitle(mContext);
		if (isHide) {
			view.findViewById(R.id.top).setVisibility(View.GONE);
		} else {
			LinearLayout top = (LinearLayout) view.findViewById(R.id.top);
			TextView topTitle = (TextView) view.findViewById(R.id.top_title);
			String activityId = ParamMgr.getInstance().getActivityCode(mContext);
			if (StringUtil.isEmpty(activityId)) {
				top.setVisibility(View.GONE);
			} else {
				topTitle.setText(mActivity
						.getString(R.string.photo_collect));
			}
		}
	}

	/**
	 * A city change does not reload this list.
	 */
	@Override
	public void onCityChange() {
	}

}
