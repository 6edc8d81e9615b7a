/*
 * A list adapter for the activity's order records, each a pair of book name and amount. Rows are
 * reused through a view holder, and row backgrounds alternate.
 */
package com.welrivio.sdk.activity;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class OrderRecordAdapter extends BaseAdapter {
	final ReadRecordActivity activity;
	
	private OrderRecordAdapter(ReadRecordActivity activity) {
		this.activity = activity;
	}
	
	OrderRecordAdapter(ReadRecordActivity activity, byte dummy) {
		this(activity);
	}
	
	public final int getCount() {
		// A null list is reported as zero rows, so getItem and getView are not asked for rows
		// before data is set.
		return activity.orderRecordList == null ? 0 : activity.orderRecordList.size();
	}
	
	public final Object getItem(int position) {
		return activity.orderRecordList.get(position);
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		ReadRecordViewHolder viewHolder;
		// Only a fresh row inflates the layout and looks up its two text views; recycled rows get
		// them back from their tag.
		if (convertView == null) {
			viewHolder = new ReadRecordViewHolder(activity, (byte) 0);
			convertView = View.inflate(activity, activity.res.getlayout("iqiyoo_read_record_listitem"), null);
			viewHolder.nameView = (TextView) convertView.findViewById(activity.res.getid("name"));
			viewHolder.recordView = (TextView) convertView.findViewById(activity.res.getid("read_record"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReadRecordViewHolder) convertView.getTag();
		}

		@SuppressWarnings("unchecked")
		Pair<String, String> order = (Pair<String, String>) activity.orderRecordList.get(position);
		viewHolder.nameView.setText("《" + order.first + "》");
		// A null amount shows a no-orders text; otherwise the amount gets a yuan suffix, so "3"
		// becomes "3元".
		viewHolder.recordView.setText(order.second == null ? "无订购记录" : order.second + "元");

		if (position % 2 == 1) {
			convertView.setBackgroundResource(activity.res.getcolor("bg"));
		} else {
			convertView.setBackgroundResource(activity.res.getcolor("bg2"));
		}
		return convertView;
	}
}
