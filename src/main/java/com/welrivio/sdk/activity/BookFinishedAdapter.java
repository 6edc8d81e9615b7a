/*
 * Builds the rows of the book-finished prompt list from the activity's listRankings. A new row
 * inflates the book-cover layout and keeps its child views in a BookFinishedViewHolder stored as
 * the view's tag. A recycled row gets its holder back from that tag. On each bind, the row records
 * which position its cover view now shows in activity.imageViews. It then either sets the
 * Ranking's cached cover or queues a BookFinishedCoverLoader in activity.coverLoaderList, and
 * fills the title, status icon, word count and colored author and introduction labels.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivio.sdk.data.cmread.Ranking;

final class BookFinishedAdapter extends BaseAdapter {

    final BookFinishedPromptActivity activity;

    private BookFinishedAdapter(BookFinishedPromptActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    BookFinishedAdapter(BookFinishedPromptActivity activity, byte b) {
        this(activity);
    }

    public final int getCount() {
        // A null listRankings counts as zero rows instead of failing, so getItem and getView are
        // not reached until a list is set.
        return activity.listRankings != null ? activity.listRankings.size() : 0;
    }

    public final Object getItem(int position) {
        return activity.listRankings.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        BookFinishedViewHolder holder = null;
        // Only a fresh row pays for inflation and findViewById lookups. A recycled convertView
        // already carries its holder as the tag.
        if (convertView == null) {
            holder = new BookFinishedViewHolder(activity, (byte) 0);
            View layout = View.inflate(activity
                    .getApplicationContext(), activity.res
                    .getlayout("iqiyoo_bookcover_listitem"), null);
            holder.coverView = (ImageView)layout.findViewById(activity.res.getid("cover"));
            holder.titleView = (TextView)layout.findViewById(activity.res.getid("name"));
            holder.statusView = (ImageView)layout.findViewById(activity.res.getid("status"));
            holder.wordsView = (TextView)layout.findViewById(activity.res.getid("words"));
            holder.authorView = (TextView)layout.findViewById(activity.res.getid("author"));
            holder.introView = (TextView)layout.findViewById(activity.res.getid("introduction"));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (BookFinishedViewHolder)convertView.getTag();
        }
        // The map is keyed by the cover view itself, so a recycled view's entry is overwritten
        // with the position it shows now.
        activity.imageViews.put(holder.coverView, position);
        Ranking ranking = (Ranking)activity.listRankings.get(position);
        Bitmap bitmap = ranking.getCover();
        if (bitmap != null) {
            holder.coverView.setImageBitmap(bitmap);
        } else {
            // Clears any cover left from the row this view showed before, so a stale image is not
            // displayed while the new one is missing.
            holder.coverView.setImageBitmap(null);
            BookFinishedCoverLoader loader = new BookFinishedCoverLoader(activity, position,
                    ranking, holder.coverView);
            activity.coverLoaderList.add(loader);
            // The loader starts at once only if it is the queue's only entry after the add.
            // Otherwise it waits in coverLoaderList behind earlier loaders.
            if (activity.coverLoaderList.size() == 1) {
                loader.loadCover();
            }
        }
        holder.titleView.setText("《" + ranking.getName() + "》");
        // Status 1 picks the serial icon and 2 the finished icon. Any other value hides the icon
        // with GONE, so it takes no layout space.
        int status = ranking.getStatus();
        if (status == 1) {
            // VISIBLE is set again because a recycled row may have been hidden by the GONE branch.
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setImageResource(activity.res.getdrawable
                    ("iqiyoo_ranking_status_serial"));
        } else if (status == 2) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setImageResource(activity.res.getdrawable
                    ("iqiyoo_ranking_status_finished"));
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        int color = activity.getResources().getColor(activity.res.getcolor("textcolor3"));
        SpannableStringBuilder authorSpannable = new SpannableStringBuilder("[作者]: " + ranking.getAuthor());
        // Indices 0 to 4 cover exactly the four characters of "[作者]", leaving ": " and the author
        // name in the default color. EXCLUSIVE_INCLUSIVE lets text typed at the span's end take
        // the color.
        authorSpannable.setSpan(new ForegroundColorSpan(color), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.authorView.setText(authorSpannable);
        holder.wordsView.setText(ranking.getWords());
        SpannableStringBuilder introSpannable = new SpannableStringBuilder("[简介]: " + ranking.getIntroduction());
        introSpannable.setSpan(new ForegroundColorSpan(color), 0, 4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.introView.setText(introSpannable);
        // Every row gets the same bg background, unlike the alternating backgrounds in the ranking
        // adapters.
        convertView.setBackgroundResource(activity.res.getcolor("bg"));
        return convertView;
    }

}
