/*
 * Builds RankingActivity's book rows from listRankings, reusing recycled views through a
 * RankingViewHolder stored as the tag. Each bind records the cover view's position in
 * activity.imageViews, then shows the cached cover or queues a RankingCoverLoader. That loader
 * checks the map and starts the next queued loader after its own result. Name, status icon,
 * author, word count and introduction are filled in, with 5-pixel vertical padding and alternating
 * backgrounds.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.Ranking;

final class RankingListAdapter extends BaseAdapter {
    final RankingActivity activity;

    private RankingListAdapter(RankingActivity activity) {
        this.activity = activity;
    }

    RankingListAdapter(RankingActivity activity, byte b) {
        this(activity);
    }

    public final int getCount() {
        // A null list gives zero rows, so getView is never asked for data that does not exist.
        return activity.listRankings != null ? activity.listRankings.size() : 0;
    }

    public final Object getItem(int position) {
        // Items are read straight from activity.listRankings elsewhere, so this returns null and
        // getItemId returns 0 for every row.
        return null;
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        RankingViewHolder holder = null;
        // Only a fresh row inflates the layout, here with the activity as context, and looks up
        // its views. A recycled row takes its holder from the tag.
        if (convertView == null) {
            holder = new RankingViewHolder(activity, (byte) 0);
            View layout = View.inflate(activity, activity.res.getlayout("iqiyoo_bookcover_listitem"), null);
            holder.cover = (ImageView)layout.findViewById(activity.res.getid("cover"));
            holder.name = (TextView)layout.findViewById(activity.res.getid("name"));
            holder.status = (ImageView)layout.findViewById(activity.res.getid("status"));
            holder.words = (TextView)layout.findViewById(activity.res.getid("words"));
            holder.author = (TextView)layout.findViewById(activity.res.getid("author"));
            holder.introduction = (TextView)layout.findViewById(activity.res.getid("introduction"));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (RankingViewHolder)convertView.getTag();
        }
        Ranking ranking = (Ranking)activity.listRankings.get(position);
        // Records the latest position for this cover view. A loader still running for the view's
        // earlier position will find a different number and discard its bitmap.
        activity.imageViews.put(holder.cover, position);
        Bitmap bitmap = ranking.getCover();
        if (bitmap != null) {
            holder.cover.setImageBitmap(bitmap);
        } else {
            // Blanks the cover left from a previous binding until this row's image arrives.
            holder.cover.setImageBitmap(null);
            RankingCoverLoader coverLoader = new RankingCoverLoader(activity, position, ranking, holder.cover);
            activity.coverLoaderList.add(coverLoader);
            // The loader runs at once only if it is the sole queued entry. Otherwise it starts
            // when the loaders ahead of it finish.
            if (activity.coverLoaderList.size() == 1) {
                coverLoader.loadCover();
            }
        }
        // Shows the 1-based rank before the name; for example, position 4 becomes "5." followed by
        // the name.
        holder.name.setText((position + 1) + "." + ranking.getName());
        int status = ranking.getStatus();
        // Status 1 selects the serial icon and 2 the finished icon. Any other status hides the
        // icon, and the visible branches undo a GONE left on a recycled row.
        if (status == 1) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(activity.res.getdrawable("iqiyoo_ranking_status_serial"));
        } else if (status == 2) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(activity.res.getdrawable("iqiyoo_ranking_status_finished"));
        } else {
            holder.status.setVisibility(View.GONE);
        }
        holder.author.setText("作者: " + ranking.getAuthor());
        holder.words.setText(ranking.getWords());
        holder.introduction.setText("简介: " + ranking.getIntroduction());
        // setPadding takes pixels, so rows get 5 px top and bottom whatever the screen density.
        convertView.setPadding(0, 5, 0, 5);
        // Position 0 and other even rows get bg2, and odd rows get bg.
        convertView.setBackgroundResource(position % 2 != 1 ? activity.res.getcolor("bg2") : activity.res.getcolor("bg"));
        return convertView;
    }

}
