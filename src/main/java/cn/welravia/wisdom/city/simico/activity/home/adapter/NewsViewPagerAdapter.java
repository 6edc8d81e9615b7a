/*
 * Serves a caller-supplied list of fragments as ViewPager pages through FragmentStatePagerAdapter.
 * getCount and getItem both read that one list, so page count and page content always come from
 * the same source.
 */
package cn.welravia.wisdom.city.simico.activity.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 以一组 Fragment 为页的 ViewPager 适配器。换新适配器时旧页面随之移除。
 */
public class NewsViewPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Never null after construction: a null argument becomes an empty list, so getCount returns 0.
	 */
	private ArrayList<Fragment> mFragments;

	public NewsViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	/** 第 position 页的 Fragment，没有这一页时为 null。 */
	public Fragment getFragment(int position) {
		// Bounds-checked lookup. getItem, by contrast, throws for a position outside 0..size-1.
		return position >= 0 && position < mFragments.size() ? mFragments.get(position) : null;
	}
}
