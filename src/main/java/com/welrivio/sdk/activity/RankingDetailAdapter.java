/*
 * Builds RankingDetailActivity's list rows from listRankings, reusing recycled views through a
 * RankingDetailViewHolder kept in the view's tag. Each bind maps the cover view to its position in
 * activity.imageViews, then shows the cached cover or queues a RankingDetailCoverLoader. That
 * loader uses the map to drop results for rows that have moved on, and it starts the next queued
 * loader when it finishes. Text fields, the status icon and an alternating background are then set
 * from the Ranking.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.Ranking;

final class RankingDetailAdapter extends BaseAdapter {

    final RankingDetailActivity activity;

    private RankingDetailAdapter(RankingDetailActivity activity) {
        this.activity = activity;
    }

    RankingDetailAdapter(RankingDetailActivity activity, byte b) {
        this(activity);
    }

    public final int getCount() {
        // A null listRankings reports zero rows, so the list can be attached before any data
        // exists.
        return activity.listRankings != null ? activity.listRankings.size() : 0;
    }

    public final Object getItem(int position) {
        return activity.listRankings.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        RankingDetailViewHolder holder = null;
        // Only a fresh row is inflated and has its six child views looked up. A recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            holder = new RankingDetailViewHolder(activity, (byte) 0);
            View layout = View.inflate(activity
                    .getApplicationContext(), activity.res
                    .getlayout("iqiyoo_bookcover_listitem"), null);
            holder.cover = (ImageView)layout.findViewById(activity.res.getid("cover"));
            holder.name = (TextView)layout.findViewById(activity.res.getid("name"));
            holder.status = (ImageView)layout.findViewById(activity.res.getid("status"));
            holder.words = (TextView)layout.findViewById(activity.res.getid("words"));
            holder.author = (TextView)layout.findViewById(activity.res.getid("author"));
            holder.introduction = (TextView)layout
                    .findViewById(activity.res.getid("introduction"));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (RankingDetailViewHolder)convertView.getTag();
        }
        // Overwrites the entry for a recycled cover view, so a loader started for this view's
        // earlier position will see a different number and skip setting its image.
        activity.imageViews.put(holder.cover, position);
        Ranking ranking = (Ranking)activity.listRankings.get(position);
        Bitmap bitmap = ranking.getCover();
        if (bitmap != null) {
            holder.cover.setImageBitmap(bitmap);
        } else {
            // Clears the previous row's cover so it is not shown while this row's image is
            // fetched.
            holder.cover.setImageBitmap(null);
            RankingDetailCoverLoader loader = new RankingDetailCoverLoader(activity,
                    position, ranking, holder.cover);
            activity.coverLoaderList.add(loader);
            // The loader starts at once only if the queue was empty before this add. Later ones
            // start as each finishing loader calls the new head of the queue.
            if (activity.coverLoaderList.size() == 1) {
                loader.loadCover();
            }
        }
        // Prefixes the 1-based rank. For example, position 0 shows "1." followed by the name.
        holder.name.setText((position + 1) + "." + ranking.getName());
        int status = ranking.getStatus();
        // Status 1 shows the serial icon and 2 the finished icon. Other values hide the icon with
        // GONE.
        if (status == 1) {
            // VISIBLE is restored because a recycled row may still be GONE from an earlier bind.
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(activity.res.getdrawable
                    ("iqiyoo_ranking_status_serial"));
        } else if (status == 2) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(activity.res.getdrawable
                    ("iqiyoo_ranking_status_finished"));
        } else {
            holder.status.setVisibility(View.GONE);
        }
        holder.author.setText("作者: " + ranking.getAuthor());
        holder.words.setText(ranking.getWords());
        holder.introduction.setText("简介: " + ranking.getIntroduction());
        // Even positions get bg2 and odd ones get bg; for example, rows 0 and 2 use bg2 and row 1
        // uses bg. Each bind sets the background again, so recycled rows do not keep the wrong
        // shade.
        convertView.setBackgroundResource(position % 2 != 1 ? activity.res
                .getcolor("bg2") : activity.res.getcolor("bg"));
        return convertView;
    }
}
