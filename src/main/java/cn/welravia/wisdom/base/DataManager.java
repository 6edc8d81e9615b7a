/*
 * Wraps a DataSetObservable so that subclasses can tell registered observers about changes.
 */
package cn.welravia.wisdom.base;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 数据管理基类：数据变化时通知已注册的观察者。
 */
public class DataManager {
	private final DataSetObservable mObservable = new DataSetObservable();

	public DataManager() {
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		try {
			// DataSetObservable throws IllegalStateException for an observer that is already
			// registered; it is caught, so a second registration is ignored.
			mObservable.registerObserver(observer);
		} catch (IllegalStateException e) {
			// 已注册
		}
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		try {
			// Removing an observer that is not registered is ignored in the same way.
			mObservable.unregisterObserver(observer);
		} catch (IllegalStateException e) {
			// 未注册
		}
	}

	public void notifyDataSetChanged() {
		mObservable.notifyChanged();
	}
}
