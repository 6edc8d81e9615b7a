/*
 * Binds the activity's bookList of Ranking items to rows showing cover, status badge, name, word
 * count, author and introduction. Covers not yet cached are fetched through a queue of CoverLoader
 * objects in the activity's coverLoaderList. getView starts a loader only when it is the sole
 * entry, and each finished loader starts the next. The activity's imageViews map records which
 * position each cover view shows, so a late download can tell its row was reused.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.Ranking;

final class ClassificationDetailAdapter extends BaseAdapter {

	final ClassificationDetailActivity activity;

	private ClassificationDetailAdapter(ClassificationDetailActivity activity) {
		this.activity = activity;
	}

	ClassificationDetailAdapter(ClassificationDetailActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows are shown before the first load.
		return activity.bookList == null ? 0 : activity.bookList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.bookList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ClassificationDetailViewHolder viewHolder;
		// A new row is inflated and its child views looked up once; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			viewHolder = new ClassificationDetailViewHolder(activity, (byte) 0);
			convertView = View.inflate(activity.getApplicationContext(),
					activity.res.getlayout("iqiyoo_bookcover_listitem"), null);
			viewHolder.coverLayout = (RelativeLayout) convertView
					.findViewById(activity.res.getid("RL_cover"));
			viewHolder.coverView = (ImageView) convertView.findViewById(activity.res.getid("cover"));
			viewHolder.statusView = (ImageView) convertView.findViewById(activity.res.getid("status"));
			viewHolder.nameView = (TextView) convertView.findViewById(activity.res.getid("name"));
			viewHolder.wordsView = (TextView) convertView.findViewById(activity.res.getid("words"));
			viewHolder.authorView = (TextView) convertView.findViewById(activity.res.getid("author"));
			viewHolder.introView = (TextView) convertView.findViewById(activity.res.getid("introduction"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassificationDetailViewHolder) convertView.getTag();
		}
		Ranking ranking = (Ranking) activity.bookList.get(position);
		viewHolder.coverLayout.setVisibility(View.VISIBLE);

		// Recording the position before any download lets CoverLoader compare it when its bitmap
		// arrives; a recycled view is re-mapped to its new position here.
		activity.imageViews.put(viewHolder.coverView, position);
		Bitmap cover = ranking.getCover();
		if (cover != null) {//当封面在缓存内
			viewHolder.coverView.setImageBitmap(cover);
		} else {
			// Clearing the image keeps a recycled row from showing the previous book's cover while
			// its own loads.
			viewHolder.coverView.setImageBitmap(null);
			CoverLoader loader = new CoverLoader(activity, position,
					ranking, viewHolder.coverView);
			activity.coverLoaderList.add(loader);
			// Only a queue that was empty is started here; otherwise the new loader waits until
			// the one ahead of it finishes.
			if (activity.coverLoaderList.size() == 1)
				loader.startCoverLoad();
		}

		// Numbering is 1-based: position 0 shows "1." before the name.
		viewHolder.nameView.setText(position + 1 + "." + ranking.getName());

		int status = ranking.getStatus();
		// Status 1 and 2 select two different badges; any other value hides the badge.
		if (status == 1) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			viewHolder.statusView.setImageResource(activity.res
					.getdrawable("iqiyoo_ranking_status_serial"));
		} else if (status == 2) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			viewHolder.statusView.setImageResource(activity.res
					.getdrawable("iqiyoo_ranking_status_finished"));
		} else
			viewHolder.statusView.setVisibility(View.GONE);

		viewHolder.authorView.setText("作者: " + ranking.getAuthor());
		viewHolder.wordsView.setText(ranking.getWords());
		viewHolder.introView.setText("简介: " + ranking.getIntroduction());

		// Odd positions get "bg", even ones "bg2", giving alternating row colours.
		convertView.setBackgroundResource(position % 2 == 1 ? activity.res
				.getcolor("bg") : activity.res.getcolor("bg2"));
		return convertView;
	}

}
