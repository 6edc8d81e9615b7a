/*
 * Builds one page of service entries as a five-column grid created in code, with cells drawn by a
 * ServiceAdapter bound to the hosting HomeActivity. newInstance copies the given list into the
 * fragment, so later changes to the caller's list do not reach it.
 */
package cn.welravia.wisdom.city.simico.activity.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.welravia.wisdom.city.simico.activity.home.HomeActivity;
import cn.welravia.wisdom.city.simico.activity.home.adapter.ServiceAdapter;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"我的服务"的一页：5 列的服务格子（ServiceAdapter），所在 Activity 须为 HomeActivity。
 */
public class ServiceFragment extends Fragment {

	/**
	 * Filled only by newInstance, and passed to the adapter each time the view is created.
	 */
	private ArrayList<MenuItem> mServices = new ArrayList<MenuItem>();

	public static Fragment newInstance(List<MenuItem> services, Context context) {
		ServiceFragment f = new ServiceFragment();
		// A null list gives an empty page instead of failing.
		if (services != null) {
			f.mServices.addAll(services);
		}
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(5);
		// Columns stretch to share the grid's width equally across the five cells.
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		ServiceAdapter adapter = new ServiceAdapter((HomeActivity) getActivity());
		adapter.setData(mServices);
		grid.setAdapter(adapter);
		return grid;
	}
}
