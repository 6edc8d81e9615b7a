/*
 * Lists ranking names for RankingActivity from the static rankingName table. The table row is
 * chosen by activity.type, and type 3 shares row 0. Every getView inflates a new
 * iqiyoo_listview_class row and ignores convertView, so no view is reused.
 */
package com.welrivio.sdk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class RankingNameAdapter extends BaseAdapter {
    final RankingActivity activity;

    private RankingNameAdapter(RankingActivity activity) {
        this.activity = activity;
    }

    RankingNameAdapter(RankingActivity activity, byte b) {
        this(activity);
    }

    public final int getCount() {
        // Type 3 has no row of its own and borrows row 0's length. For example, type 3 shows as
        // many names as type 0.
        return activity.type != 3 ? RankingActivity.rankingName[activity.type].length : RankingActivity.rankingName[0].length;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        RankingNameHolder holder = new RankingNameHolder(activity, (byte) 0);
        View layout = View.inflate(activity, activity.res.getlayout("iqiyoo_listview_class"), null);
        holder.name = (TextView)layout.findViewById(activity.res.getid("name"));
        layout.setTag(holder);
        // Uses the same row choice as getCount, so position always stays within the selected name
        // array.
        holder.name.setText(RankingActivity.rankingName[activity.type != 3 ? activity.type : 0][position]);
        // The first name is drawn in fake bold, except for type 3, where it looks like the rest.
        if (activity.type != 3 && position == 0) {
            holder.name.getPaint().setFakeBoldText(true);
        }
        // Padding is 15 pixels top and bottom, and even positions get bg2 while odd ones get bg.
        layout.setPadding(0, 15, 0, 15);
        layout.setBackgroundResource(position % 2 != 1 ? activity.res.getcolor("bg2") : activity.res.getcolor("bg"));
        return layout;
    }

}
