package cn.welravia.external.photo.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoSubjectAdapter;
import cn.welravia.external.photo.base.PhotoBaseFragment;
import cn.welravia.external.photo.bo.SubjectBo;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.datamgr.PhotoMgr;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.external.photo.resp.SubjectResp;
import cn.welravia.external.photo.widget.CustomPullToRefreshListView;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

/**
 * 专题：本地市的专题列表，下拉刷新，上拉加载下一页；点专题看它的分享。
 */
public class PhotoSubjectFragment extends PhotoBaseFragment implements OnTagDoubleClickImpl {
	private PullToRefreshListView mPullList;
	private PhotoSubjectAdapter mAdapter;
	private TextView mNoContent;
	private int currentPage = 0;
	private boolean cityChange;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			cityChange = true;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhotoMgr.getInstance().registerDataSetObserver(mObserver);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_fragment_subject;
	}

	@Override
	public void updateTitle(View view) {
		if (ParamMgr.getInstance().isHideTopTitle(mContext)) {
			view.findViewById(R.id.top).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.top_title)).setText(R.string.photo_subject);
		}
	}

	@Override
	protected void initComponents(View view) {
		mPullList = (PullToRefreshListView) view.findViewById(R.id.photo_subject_listview);
		mAdapter = new PhotoSubjectAdapter(mActivity);
		mPullList.getRefreshableView().setAdapter(mAdapter);
		mPullList.setOnRefreshListener(new PullListener());
		CustomPullToRefreshListView.changePullListViewBottomStyle(mActivity, mPullList);
		mNoContent = (TextView) view.findViewById(R.id.photo_subject_nocontent);
	}

	@Override
	protected void initData() {
		showProgressBar();
		load(1);
	}

	private void load(int page) {
		if (page == 1) {
			cityChange = false;
		}
		SubjectBo.newInstance(mContext).querySubject(new SubjectCallBack(page), page);
	}

	class PullListener implements PullToRefreshBase.OnRefreshListener {
		@Override
		public void onRefresh() {
			load(mPullList.hasPullFromTop() ? 1 : currentPage + 1);
		}
	}

	class SubjectCallBack implements HttpCallBack<BaseResp> {
		private final int page;

		SubjectCallBack(int page) {
			this.page = page;
		}

		@Override
		public void progress(Object... o) {
		}

		@Override
		public void call(BaseResp response) {
			done();
			if (response.isSuccess()) {
				SubjectResp resp = (SubjectResp) response.getObj();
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

	/** 只有地市变过才重新加载 */
	@Override
	public void onCityChange() {
		if (cityChange) {
			onChildRefresh();
		}
	}
}
