/*
 * A list adapter for this month's read records, each a pair of book name and chapter count. Rows
 * are recycled through a view holder, and backgrounds alternate.
 */
package com.welrivio.sdk.activity;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class ReadRecordAdapter extends BaseAdapter {
	final ReadRecordActivity activity;
	
	private ReadRecordAdapter(ReadRecordActivity activity) {
		this.activity = activity;
	}
	
	ReadRecordAdapter(ReadRecordActivity activity, byte dummy) {
		this(activity);
	}
	
	public final int getCount() {
		// A null list yields zero rows, so the list can be attached before loading finishes.
		return activity.readRecordList == null ? 0 : activity.readRecordList.size();
	}
	
	public final Object getItem(int position) {
		return activity.readRecordList.get(position);
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		ReadRecordViewHolder viewHolder;
		// Only new rows inflate the item layout and find the name and record views; recycled rows
		// take the holder stored in their tag.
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
		Pair<String, Integer> book = (Pair<String, Integer>) activity.readRecordList.get(position);
		viewHolder.nameView.setText("《" + book.first + "》");
		// The count is placed inside a fixed this-month phrase, so a count of 7 reads as 7
		// chapters read this month.
		viewHolder.recordView.setText("本月您已阅读" + book.second + "章");

		// Odd positions use "bg" and even positions "bg2", so row 0 gets bg2.
		if (position % 2 == 1) {
			convertView.setBackgroundResource(activity.res.getcolor("bg"));
		} else {
			convertView.setBackgroundResource(activity.res.getcolor("bg2"));
		}
		return convertView;
	}
}
