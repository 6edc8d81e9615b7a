/*
 * Supplies the rows of DirectoryActivity's chapter list, reading activity.directoryList afresh on
 * each call, so the list shows whatever that field holds at the next refresh. Rows are inflated
 * once and then reused through a DirectoryViewHolder kept as the view's tag. Each bind sets the
 * chapter name, colours it by read or selected state, and alternates the row background.
 */
package com.welrivio.sdk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrivio.sdk.data.Directory.DirectoryItem;

final class DirectoryListAdapter extends BaseAdapter {

    final DirectoryActivity activity;

    private DirectoryListAdapter(DirectoryActivity directoryactivity) {
        activity = directoryactivity;
    }

    DirectoryListAdapter(DirectoryActivity directoryactivity, byte ignored) {
        this(directoryactivity);
    }

    @Override
    public final int getCount() {
        // A null directoryList counts as zero rows.
        return activity.directoryList != null ? activity.directoryList.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return activity.directoryList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        DirectoryViewHolder directoryviewholder;
        // A recycled view already carries its holder as its tag, so only new rows are inflated and
        // searched for the name view.
        if (view == null) {
            directoryviewholder = new DirectoryViewHolder(activity, (byte) 0);
            view = View.inflate(activity, activity.res.getlayout("iqiyoo_directory_listitem"), null);
            directoryviewholder.nameView = (TextView) view.findViewById(activity.res.getid("name"));
            view.setTag(directoryviewholder);
        } else {
            directoryviewholder = (DirectoryViewHolder) view.getTag();
        }
        DirectoryItem directoryitem = (DirectoryItem) activity.directoryList.get(position);
        directoryviewholder.nameView.setText(directoryitem.name);
        // The current-read colour takes priority over the selected colour; all other entries use
        // textcolor2.
        if (activity.isCurrentRead(directoryitem.cid))
            directoryviewholder.nameView.setTextColor(0xff0000cf);
        else
        if (activity.isSelected(directoryitem.cid))
            directoryviewholder.nameView.setTextColor(0xffcf3030);
        else
            directoryviewholder.nameView.setTextColor(activity.getResources().getColor(activity.res.getcolor("textcolor2")));
        int background;
        // Odd positions get bg and even positions get bg2, so row 0 gets bg2 and row 1 gets bg.
        if (position % 2 == 1)
            background = activity.res.getcolor("bg");
        else
            background = activity.res.getcolor("bg2");
        view.setBackgroundResource(background);
        return view;
    }
}
