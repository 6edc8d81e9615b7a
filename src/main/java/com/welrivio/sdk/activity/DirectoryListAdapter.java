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

    /**
     * The byte argument is not read.
     */
    DirectoryListAdapter(DirectoryActivity directoryactivity, byte ignored) {
        this(directoryactivity);
    }

    @Override
    public final int getCount() {
        // A null list shows as empty. getItem and getView assume the list is set.
        return activity.directoryList != null ? activity.directoryList.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return activity.directoryList.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        DirectoryViewHolder directoryviewholder;
        // Rows are inflated once. Recycled rows reuse the holder stored in their tag.
        if (view == null) {
            directoryviewholder = new DirectoryViewHolder(activity, (byte) 0);
            view = View.inflate(activity, activity.res.getlayout("iqiyoo_directory_listitem"), null);
            directoryviewholder.nameView = (TextView) view.findViewById(activity.res.getid("name"));
            view.setTag(directoryviewholder);
        } else {
            directoryviewholder = (DirectoryViewHolder) view.getTag();
        }
        DirectoryItem directoryitem = (DirectoryItem) activity.directoryList.get(i);
        directoryviewholder.nameView.setText(directoryitem.name);
        // The chapter being read takes precedence over a selected one. All other rows use the
        // theme's textcolor2.
        if (activity.isCurrentRead(directoryitem.cid))
            directoryviewholder.nameView.setTextColor(0xff0000cf);
        else
        if (activity.isSelected(directoryitem.cid))
            directoryviewholder.nameView.setTextColor(0xffcf3030);
        else
            directoryviewholder.nameView.setTextColor(activity.getResources().getColor(activity.res.getcolor("textcolor2")));
        int j;
        // Rows alternate backgrounds: odd positions use "bg" and even ones "bg2", so row 0 gets
        // bg2 and row 1 gets bg.
        if (i % 2 == 1)
            j = activity.res.getcolor("bg");
        else
            j = activity.res.getcolor("bg2");
        view.setBackgroundResource(j);
        return view;
    }
}
