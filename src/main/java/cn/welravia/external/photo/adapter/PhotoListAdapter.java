/*
 * Shared data handling for the photo list adapters: one backing list, one image loader per
 * adapter, and positions used as item ids. clear, add and setData do not notify the view; callers
 * must call notifyDataSetChanged themselves.
 */
package cn.welravia.external.photo.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import cn.welravia.external.photo.tools.PhotoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍列表适配器的共同部分：数据（清空、追加、整体换掉）和图片加载器。
 */
public abstract class PhotoListAdapter<T> extends BaseAdapter {
	protected final Activity mActivity;
	protected final PhotoImageLoader mLoader;
	protected List<T> mData = new ArrayList<T>();

	protected PhotoListAdapter(Activity activity) {
		mActivity = activity;
		mLoader = new PhotoImageLoader(activity);
	}

	public void clear() {
		mData.clear();
	}

	public void add(List<T> list) {
		// Appends a page after the existing rows in order; a null list throws
		// NullPointerException.
		mData.addAll(list);
	}

	public void setData(List<T> data) {
		// Keeps the caller's list itself; null becomes a new empty list, so getCount never sees
		// null.
		mData = data == null ? new ArrayList<T>() : data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows are inserted or removed.
		return position;
	}
}
