/*
 * Feeds the bookmark activity's listBookmark into a list view, one row per bookmark with its
 * chapter name and date. Rows are recycled through a BookmarkViewHolder kept in each row's tag.
 * The activity's editBookmark flag decides whether rows offer a delete icon.
 */
package com.welrivio.sdk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivio.sdk.data.Bookmark;
import com.welrivio.sdk.util.DateFormatUtil;

final class BookmarkAdapter extends BaseAdapter {

	final BookmarkActivity activity;

	private BookmarkAdapter(BookmarkActivity activity) {
		this.activity = activity;
	}

	BookmarkAdapter(BookmarkActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows no rows before the activity fills it.
		return activity.listBookmark == null ? 0 : activity.listBookmark.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.listBookmark.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		BookmarkViewHolder viewHolder;
		// Child views are inflated and looked up only for a new row; a recycled row brings its
		// holder in its tag.
		if (convertView == null) {
			viewHolder = new BookmarkViewHolder(activity, (byte) 0);
			convertView = View.inflate(activity,
					activity.res.getlayout("iqiyoo_activity_bookmark_listitem"), null);
			viewHolder.nameView = (TextView) convertView.findViewById(activity.res
					.getid("name"));
			viewHolder.dateView = (TextView) convertView.findViewById(activity.res
					.getid("date"));
			viewHolder.deleteView = (ImageView) convertView.findViewById(activity.res
					.getid("delete_bookmark"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BookmarkViewHolder) convertView.getTag();
		}

		Bookmark bookmark = (Bookmark) activity.listBookmark.get(position);
		viewHolder.nameView.setText(bookmark.getChapterName());
		viewHolder.dateView.setText(DateFormatUtil.format("yyyy-MM-dd HH:mm:ss",
				bookmark.getDate()));

		if (activity.editBookmark) {
			// The delete icon carries its row position as tag, so the activity, as shared click
			// listener, can tell which bookmark was tapped.
			viewHolder.deleteView.setTag(position);
			viewHolder.deleteView.setOnClickListener(activity);
			viewHolder.deleteView.setVisibility(View.VISIBLE);
		} else
			viewHolder.deleteView.setVisibility(View.GONE);

		convertView.setPadding(0, 5, 0, 5);
		// Odd positions get "bg" and even ones "bg2", so rows 0, 1, 2 alternate bg2, bg, bg2.
		convertView.setBackgroundResource(position % 2 == 1 ? activity.res
				.getcolor("bg") : activity.res.getcolor("bg2"));
		return convertView;
	}

}
