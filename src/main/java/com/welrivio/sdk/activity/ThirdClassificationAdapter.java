/*
 * Lists the names of third-level classifications from the list given to the constructor, one text
 * row each. The adapter stores that list reference itself, so rows follow its current contents
 * whenever the view is redrawn.
 */
package com.welrivio.sdk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrivio.sdk.data.ThirdClassification;

import java.util.List;

/**
 * 第三级分类标题适配器
 *
 */
final class ThirdClassificationAdapter extends BaseAdapter {

	final ClassificationEntryActivity activity;

	/**
	 * 列表数据
	 */
	private List items;

	/**
	 * 
	 * @param items
	 *            List<ThirdClassification>
	 */
	public ThirdClassificationAdapter(ClassificationEntryActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// A null list yields no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ThirdClassificationViewHolder viewHolder;
		// Only a new row is inflated, with the application context, and searched for its name
		// view; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			viewHolder = new ThirdClassificationViewHolder(activity, (byte) 0);
			convertView = View.inflate(activity.getApplicationContext(),
					activity.res.getlayout("iqiyoo_classification_third"), null);
			viewHolder.nameView = (TextView) convertView.findViewById(activity.res
					.getid("name"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ThirdClassificationViewHolder) convertView.getTag();
		}
		// Every item must be a ThirdClassification, or the cast throws.
		viewHolder.nameView.setText(((ThirdClassification) items
				.get(position)).getName());
		return convertView;
	}

}
