/*
 * Latest-shares tab. The pager loads pages of shares, and a PhotoMgr observer marks the data as
 * changed so the next onResume reloads. The observer lives from onCreate to onDestroy, longer than
 * the view, and requesting page 1 clears the flag, so a reload that has already happened is not
 * repeated. A bottom-tab double tap and a city change both call reload(true).
 */
package cn.welravia.external.photo.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoLatestAdapter;
import cn.welravia.external.photo.base.PhotoBaseFragment;
import cn.welravia.external.photo.bo.LatestBo;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.datamgr.PhotoMgr;
import cn.welravia.external.photo.entity.PhotoEntity;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.external.photo.widget.PhotoPager;

/**
 * 最新分享：下拉刷新，上拉加载下一页；发布了新照片后回到本页时重新加载。
 */
public class PhotoLatestFragment extends PhotoBaseFragment implements OnTagDoubleClickImpl {
	private PhotoPager<PhotoEntity> mPager;
	/**
	 * Set by every PhotoMgr notification and cleared whenever page 1 is requested.
	 */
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
		// Registered in onCreate rather than with the view, so changes made while another screen
		// is on top still mark this tab.
		PhotoMgr.getInstance().registerDataSetObserver(mObserver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PhotoMgr.getInstance().unregisterDataSetObserver(mObserver);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_fragment_latest;
	}

	@Override
	public void updateTitle(View view) {
		// Hides the whole top bar when ParamMgr says so; otherwise it only sets the title text.
		if (ParamMgr.getInstance().isHideTopTitle(mContext)) {
			view.findViewById(R.id.top).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.top_title)).setText(R.string.photo_latest);
		}
	}

	@Override
	protected void initComponents(View view) {
		mPager = new PhotoPager<PhotoEntity>(mActivity, view, R.id.photo_latest_listview, R.id.photo_latest_nocontent,
				new PhotoLatestAdapter(mActivity, this, PhotoLatestAdapter.TYPE_LATEST)) {
			@Override
			public void load(int page) {
				if (page == 1) {
					dataChanged = false;
				}
				// Sends an empty subject id, unlike the subject screen, which passes its own id.
				LatestBo.newInstance(mContext).queryLatest(callBack(page), page, "");
			}
		};
	}

	@Override
	protected void initData() {
		showProgressBar();
		mPager.load(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// For example, a publish on another screen sets dataChanged; returning here reloads once,
		// and load(1) clears the flag.
		if (dataChanged) {
			onChildRefresh();
		}
	}

	@Override
	public void onChildRefresh() {
		mPager.reload(true);
	}

	@Override
	public void onCityChange() {
		onChildRefresh();
	}
}
