package cn.welravia.external.photo.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoLatestAdapter;
import cn.welravia.external.photo.base.PhotoBaseFragment;
import cn.welravia.external.photo.bo.LatestBo;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.datamgr.PhotoMgr;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.external.photo.resp.PhotoResp;
import cn.welravia.external.photo.widget.CustomPullToRefreshListView;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

/**
 * 最新分享：下拉刷新，上拉加载下一页；发布了新照片后回到本页时重新加载。
 */
public class PhotoLatestFragment extends PhotoBaseFragment implements OnTagDoubleClickImpl {
	private PullToRefreshListView mPullList;
	private PhotoLatestAdapter mAdapter;
	private TextView mNoContent;
	/** 已显示到第几页 */
	private int currentPage = 0;
	private boolean dataChanged;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhotoMgr.getInstance().registerDataSetObserver(mObserver);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_fragment_latest;
	}

	@Override
	public void updateTitle(View view) {
		if (ParamMgr.getInstance().isHideTopTitle(mContext)) {
			view.findViewById(R.id.top).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.top_title)).setText(R.string.photo_latest);
		}
	}

	@Override
	protected void initComponents(View view) {
		mPullList = (PullToRefreshListView) view.findViewById(R.id.photo_latest_listview);
		mAdapter = new PhotoLatestAdapter(mActivity, this, PhotoLatestAdapter.TYPE_LATEST);
		mPullList.getRefreshableView().setAdapter(mAdapter);
		mPullList.setOnRefreshListener(new PullListener());
		CustomPullToRefreshListView.changePullListViewBottomStyle(mActivity, mPullList);
		mNoContent = (TextView) view.findViewById(R.id.photo_latest_nocontent);
	}

	@Override
	protected void initData() {
		showProgressBar();
		load(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (dataChanged) {
			onChildRefresh();
		}
	}

	private void load(int page) {
		if (page == 1) {
			dataChanged = false;
		}
		LatestBo.newInstance(mContext).queryLatest(new LatestCallBack(page), page, "");
	}

	class PullListener implements PullToRefreshBase.OnRefreshListener {
		@Override
		public void onRefresh() {
			load(mPullList.hasPullFromTop() ? 1 : currentPage + 1);
		}
	}

	class LatestCallBack implements HttpCallBack<BaseResp> {
		private final int page;

		LatestCallBack(int page) {
			this.page = page;
		}

		@Override
		public void progress(Object... o) {
		}

		@Override
		public void call(BaseResp response) {
			done();
			if (response.isSuccess()) {
				PhotoResp resp = (PhotoResp) response.getObj();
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
			mNoContent.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void onNetWorkError() {
			done();
			CommonUtils.showToast(mActivity, R.string.photo_error, Toast.LENGTH_SHORT);
		}

		private void done() {
			mPullList.onRefreshComplete();
			mPullList.setCurrentMode(PullToRefreshBase.MODE_BOTH);
			hideProgressBar();
		}
	}

	@Override
	public void onChildRefresh() {
		if (!mPullList.isRefreshing()) {
			mPullList.getRefreshableView().setSelection(0);
			mPullList.setCurrentMode(PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH);
			mPullList.setRefreshing();
			load(1);
		}
	}

	@Override
	public void onCityChange() {
		onChildRefresh();
	}
}
