/*
 * Subject tab that pages through the city's subjects with PhotoSubjectAdapter. A PhotoMgr observer
 * sets cityChange on every notification, onCityChange reloads only while that flag is set, and
 * requesting page 1 clears it. A bottom-tab double tap always reloads.
 */
package cn.welravia.external.photo.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoSubjectAdapter;
import cn.welravia.external.photo.base.PhotoBaseFragment;
import cn.welravia.external.photo.bo.SubjectBo;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.datamgr.PhotoMgr;
import cn.welravia.external.photo.entity.SubjectEntity;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.external.photo.widget.PhotoPager;

/**
 * 专题：本地市的专题列表，下拉刷新，上拉加载下一页；点专题看它的分享。
 */
public class PhotoSubjectFragment extends PhotoBaseFragment implements OnTagDoubleClickImpl {
	private PhotoPager<SubjectEntity> mPager;
	/**
	 * Raised by every PhotoMgr notification, whatever its cause, and cleared when page 1 is
	 * requested.
	 */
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
		// Registered for the fragment's whole life, from onCreate to onDestroy.
		PhotoMgr.getInstance().registerDataSetObserver(mObserver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PhotoMgr.getInstance().unregisterDataSetObserver(mObserver);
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
		mPager = new PhotoPager<SubjectEntity>(mActivity, view, R.id.photo_subject_listview, R.id.photo_subject_nocontent,
				new PhotoSubjectAdapter(mActivity)) {
			@Override
			public void load(int page) {
				if (page == 1) {
					cityChange = false;
				}
				// Only the page is passed; post adds the city and mobile.
				SubjectBo.newInstance(mContext).querySubject(callBack(page), page);
			}
		};
	}

	@Override
	protected void initData() {
		showProgressBar();
		mPager.load(1);
	}

	@Override
	public void onChildRefresh() {
		mPager.reload(true);
	}

	/** 只有地市变过才重新加载 */
	@Override
	public void onCityChange() {
		// For example, after a notification the first onCityChange reloads and load(1) clears the
		// flag, so a second call with no new notification does nothing.
		if (cityChange) {
			onChildRefresh();
		}
	}
}
