/*
 * The "me" tab. It shows the stored mobile number, or a message when there is none, and hosts
 * PhotoCollectFragment in a child container. A bottom-tab double tap is passed to that child when
 * it implements the same interface; city changes and initData do nothing here.
 */
package cn.welravia.external.photo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.qh.aixining.R;
import cn.welravia.external.photo.base.PhotoBaseFragment;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 我：手机号和我的收藏（收藏要有手机号才能查）。
 */
public class PhotoPersonalFragment extends PhotoBaseFragment implements OnTagDoubleClickImpl {

	@Override
	protected int getMainContentViewId() {
		return R.layout.photo_fragment_personal;
	}

	@Override
	public void updateTitle(View view) {
		if (ParamMgr.getInstance().isHideTopTitle(mContext)) {
			view.findViewById(R.id.top).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.top_title)).setText(R.string.photo_my);
		}
	}

	@Override
	protected void initComponents(View view) {
		String mobile = ParamMgr.getInstance().getPhoneNumber(mContext);
		TextView mobileView = (TextView) view.findViewById(R.id.photo_personal_mobile);
		if (StringUtil.isEmpty(mobile)) {
			mobileView.setText(R.string.photo_personal_no_mobile);
		} else {
			// The number is inserted into a formatted string resource.
			mobileView.setText(getString(R.string.photo_personal_mobile, mobile));
		}
		FragmentManager fm = getChildFragmentManager();
		// The child is added only when the container is empty, so a recreated view whose child
		// manager already restored the fragment does not get a second copy.
		if (fm.findFragmentById(R.id.photo_personal_content) == null) {
			fm.beginTransaction().add(R.id.photo_personal_content, PhotoCollectFragment.newInstance()).commit();
		}
	}

	@Override
	protected void initData() {
	}

	/** 双击底部时刷新收藏 */
	@Override
	public void onChildRefresh() {
		Fragment child = getChildFragmentManager().findFragmentById(R.id.photo_personal_content);
		// An absent child is null, which fails instanceof and is skipped.
		if (child instanceof OnTagDoubleClickImpl) {
			((OnTagDoubleClickImpl) child).onChildRefresh();
		}
	}

	@Override
	public void onCityChange() {
	}
}
