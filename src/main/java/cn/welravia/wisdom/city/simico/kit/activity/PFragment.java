/*
 * Base fragment that gives each subclass a TAG equal to its own simple class name and a refresh()
 * hook that does nothing unless overridden.
 */
package cn.welravia.wisdom.city.simico.kit.activity;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类：TAG 为子类类名；refresh() 由子类重写以重新加载内容。
 */
public class PFragment extends Fragment {

	protected final String TAG = getClass().getSimpleName();

	public void refresh() {
	}
}
