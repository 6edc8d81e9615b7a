/*
 * Adds nothing to NewsViewPagerAdapter; it is the same fragment-list pager under its own type,
 * with its pages supplied by the caller.
 */
package cn.welravia.wisdom.city.simico.activity.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 首页"我的服务"分页（每页一个 ServiceFragment）。
 */
public class ServiceAdapterNew extends NewsViewPagerAdapter {

	public ServiceAdapterNew(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
