/*
 * Binds the activity's search results to list rows, each showing a cover, numbered name, status
 * badge, author, update or chapter info and a shortened introduction. Rows reuse a view holder
 * kept in the view tag. Covers without a bitmap are queued on coverLoaderList so only one
 * downloads at a time. imageViews maps each cover view to the position last bound to it, which
 * lets late downloads for reused rows be dropped.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivio.sdk.data.Search;

final class SearchResultAdapter extends BaseAdapter {
	
	final SearchActivity activity;
	
	private SearchResultAdapter(SearchActivity activity) {
		this.activity = activity;
	}

	SearchResultAdapter(SearchActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows appear until results exist.
		return activity.allSearchList == null ? 0 : activity.allSearchList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.allSearchList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder holder;
		if (convertView == null) {
			holder = new SearchResultViewHolder(activity, (byte) 0);
			convertView = View.inflate(activity, activity.res.getlayout("iqiyoo_bookcover_listitem"), null);
			holder.coverView = (ImageView)convertView.findViewById(activity.res.getid("cover"));
			holder.nameView = (TextView)convertView.findViewById(activity.res.getid("name"));
			holder.statusView = (ImageView)convertView.findViewById(activity.res.getid("status"));
			holder.wordsView = (TextView)convertView.findViewById(activity.res.getid("words"));
			holder.authorView = (TextView)convertView.findViewById(activity.res.getid("author"));
			holder.introView = (TextView)convertView.findViewById(activity.res.getid("introduction"));
			convertView.setTag(holder);
		} else {
			holder = (SearchResultViewHolder)convertView.getTag();
		}
		Search.SearchItem searchItem = (Search.SearchItem)getItem(position);
		
		// The position is recorded before any load starts, so a loader that finishes later can
		// tell whether this view still belongs to its position.
		activity.imageViews.put(holder.coverView, position);
		Bitmap cover = searchItem.cover;
		if (cover != null) {
			holder.coverView.setImageBitmap(cover);
		} else {
			// Clearing the bitmap keeps a reused row from showing the previous item's cover while
			// the new one loads.
			holder.coverView.setImageBitmap(null);
			SearchCoverLoader searchCoverLoader = new SearchCoverLoader(activity, position, searchItem, holder.coverView);
			activity.coverLoaderList.add(searchCoverLoader);
			// covers are loaded one at a time; start only if no other loader is queued
			if (activity.coverLoaderList.size() == 1) {
				searchCoverLoader.loadCover();
			}
		}
		
		// Numbering starts at one, so position 0 shows as 1.
		holder.nameView.setText((position+1) + "." + searchItem.name);
		// Status 0 and 1 each pick a badge; any other value hides the badge so a reused row drops
		// its old one.
		switch (searchItem.status) {
		case 0:
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setImageResource(activity.res.getdrawable("iqiyoo_ranking_status_serial"));
			break;
		case 1:
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setImageResource(activity.res.getdrawable("iqiyoo_ranking_status_finished"));
			break;
		default:
			holder.statusView.setVisibility(View.GONE);
			break;
		}
		holder.authorView.setText("作者: " + searchItem.author);
		String updateinfo = "";
		// Serial books, and books without a positive chapter count, show the update time with a
		// suffix when one is known; any other book shows its total chapter count, for example 120.
		if (searchItem.status == 0 || searchItem.totalChapterCount <= 0) {
			if (!TextUtils.isEmpty(searchItem.updateTime)) {
				updateinfo = searchItem.updateTime + "更";
			}
		} else {
			updateinfo = "共" + searchItem.totalChapterCount + "章";
		}
		if (!TextUtils.isEmpty(updateinfo)) {
			holder.wordsView.setText(updateinfo);
		} else {
			// clears the text a reused row still shows
			holder.wordsView.setText("");
		}

		String intro;
		if (TextUtils.isEmpty(searchItem.introduction)) {
			intro = "无";
		} else {
			// Introductions longer than 60 characters are cut to the first 60 and followed by
			// three dots, so 75 characters become 60 plus the dots.
			if (searchItem.introduction.length() > 60) {
				intro = searchItem.introduction.substring(0, 60) + "...";
			} else {
				intro = searchItem.introduction;
			}
		}
		holder.introView.setText("简介: " + intro);
		
		// Odd positions use bg and even positions use bg2, which gives alternating row shading.
		convertView.setBackgroundResource(position % 2 == 1 ? activity.res.getcolor("bg") : activity.res.getcolor("bg2"));
		

		return convertView;
	}
}
