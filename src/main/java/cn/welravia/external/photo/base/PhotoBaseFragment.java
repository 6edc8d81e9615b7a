/*
 * Base for photo fragments. It inflates the layout into mView and calls the title and component
 * hooks in onCreateView, then initData in onActivityCreated. The loading-bar helpers look the bar
 * up in mView on each call and do nothing before the view exists or when the layout has no bar.
 */
package cn.welravia.external.photo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qh.aixining.R;

/**
 * 随手拍 Fragment 基类。onCreateView 里 updateTitle、initComponents；视图挂到界面之后
 * （onActivityCreated）再 initData，所以 initData 里可以按 id 在 Activity 中找到本页的控件。
 */
public abstract class PhotoBaseFragment extends Fragment {
	protected Activity mActivity;
	protected Context mContext;
	private View mView;

	public PhotoBaseFragment() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Set in onAttach, so mActivity and mContext are ready before onCreateView runs the hooks.
		mActivity = getActivity();
		mContext = mActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		mView = inflater.inflate(getMainContentViewId(), container, false);
		updateTitle(mView);
		initComponents(mView);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	protected abstract int getMainContentViewId();

	protected abstract void initComponents(View view);

	protected abstract void initData();

	/** 设置标题栏，默认不处理 */
	protected void updateTitle(View view) {
	}

	/** 显示本页的 loading_bar（没有就不处理） */
	public void showProgressBar() {
		setLoadingBar(View.VISIBLE);
	}

	public void hideProgressBar() {
		setLoadingBar(View.GONE);
	}

	private void setLoadingBar(int visibility) {
		View bar = mView == null ? null : mView.findViewById(R.id.loading_bar);
		if (bar != null) {
			bar.setVisibility(visibility);
		}
	}
}
