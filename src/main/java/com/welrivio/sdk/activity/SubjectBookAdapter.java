/*
 * Binds the subject activity's bookList of Ranking items to rows showing cover, status badge,
 * name, word count, author and introduction. Missing covers are fetched through a queue of
 * SubjectRankingCoverLoader objects in the activity's coverLoaderList, started only when the queue
 * holds just the new loader. The activity's imageViews map records the position each cover view
 * currently shows.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.Ranking;

final class SubjectBookAdapter extends BaseAdapter {

	final SubjectActivity activity;

	private SubjectBookAdapter(SubjectActivity activity) {
		this.activity = activity;
	}

	SubjectBookAdapter(SubjectActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows appear before data arrives.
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
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// The item is read before the row is prepared, so the position must be within bookList.
		final Ranking ranking = (Ranking) activity.bookList.get(position);
		final SubjectBookViewHolder viewHolder;
		// Only a new row is inflated and searched for its children; recycled rows reuse the holder
		// in their tag.
		if (convertView == null) {
			viewHolder = new SubjectBookViewHolder(activity, (byte) 0);
			convertView = View.inflate(activity,
					activity.res.getlayout("iqiyoo_bookcover_listitem"), null);
			viewHolder.coverView = (ImageView) convertView.findViewById(activity.res
					.getid("cover"));
			viewHolder.nameView = (TextView) convertView.findViewById(activity.res
					.getid("name"));
			viewHolder.statusView = (ImageView) convertView.findViewById(activity.res
					.getid("status"));
			viewHolder.wordsView = (TextView) convertView.findViewById(activity.res
					.getid("words"));
			viewHolder.authorView = (TextView) convertView.findViewById(activity.res
					.getid("author"));
			viewHolder.introView = (TextView) convertView.findViewById(activity.res
					.getid("introduction"));
			convertView.setTag(viewHolder);
		} else
			viewHolder = (SubjectBookViewHolder) convertView.getTag();

		// Mapping the cover view to this position lets a finishing loader check that the view
		// still belongs to this book.
		activity.imageViews.put(viewHolder.coverView, position);
		Bitmap cover = ranking.getCover();
		if (cover != null)
			viewHolder.coverView.setImageBitmap(cover);
		else {
			// The old bitmap is cleared so a reused row shows no stale cover while loading.
			viewHolder.coverView.setImageBitmap(null);
			SubjectRankingCoverLoader loader = new SubjectRankingCoverLoader(
					activity, position, ranking, viewHolder.coverView);
			activity.coverLoaderList.add(loader);
			// An empty queue starts this loader at once; otherwise it waits behind the running
			// one.
			if (activity.coverLoaderList.size() == 1)
				loader.loadCover();
		}

		// Names are numbered from 1, e.g. position 4 shows "5.".
		viewHolder.nameView.setText(position + 1 + "." + ranking.getName());

		int status = ranking.getStatus();
		// Status 1 and 2 pick two different badges; any other value hides the badge.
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

		viewHolder.wordsView.setText(ranking.getWords());
		viewHolder.authorView.setText("作者: " + ranking.getAuthor());
		viewHolder.introView.setText("简介: " + ranking.getIntroduction());

		// Odd rows use "bg" and even rows "bg2".
		convertView.setBackgroundResource(position % 2 == 1 ? activity.res
				.getcolor("bg") : activity.res.getcolor("bg2"));
		return convertView;
	}

}
