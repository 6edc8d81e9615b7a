/*
 * Fetches books related to the current detail in the background and appends them to
 * DetailActivity's ll_introduction layout. A non-empty result adds a heading line and then, for
 * each book, a divider followed by a row with the book's name, its author and an arrow on the
 * right. Each row carries its RelatedBook as its tag and uses activity.relatedBookOnClickListener,
 * so a tap opens that book. An empty or null result adds nothing.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivio.sdk.data.Detail.RelatedBook;

import java.util.Iterator;
import java.util.List;

final class LoadRelatedBooksTask extends AsyncTask {

    final DetailActivity activity;
    ImageView dividerView;
    LinearLayout introLayout;
    TextView nameView;
    ImageView arrowView;

    private LoadRelatedBooksTask(DetailActivity detailactivity) {
        activity = detailactivity;
        // The layout is looked up when the task is built, so the task must be created after the
        // detail screen's content view has been set.
        introLayout = (LinearLayout) activity.findViewById(activity.res.getid("ll_introduction"));
        nameView = null;
        arrowView = null;
    }

    LoadRelatedBooksTask(DetailActivity detailactivity, byte ignored) {
        this(detailactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // Runs off the UI thread and needs activity.detail to be set; the list it returns is
        // handed to onPostExecute.
        return activity.detail.loadRelatedBooks();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        int textcolor = activity.getResources().getColor(activity.res.getcolor("textcolor"));
        int textcolor2 = activity.getResources().getColor(activity.res.getcolor("textcolor2"));
        if (list != null && list.size() > 0) {
            nameView = new TextView(activity);
            nameView.setTextColor(textcolor);
            nameView.setText((new StringBuilder()).append(activity.getString(activity.res.getstring("same_recommendation"))).append(":").toString());
            nameView.setPadding(0, 0, 0, 8);
            introLayout.addView(nameView);
            Iterator iterator = list.iterator();
            // One set of layout params is shared by all arrow views
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The arrow sits at the parent's right edge, centred vertically.
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutparams.leftMargin = 6;
            layoutparams.rightMargin = 20;
            while (iterator.hasNext()) {
                RelatedBook relatedbook = (RelatedBook) iterator.next();
                // nameView and arrowView are replaced on every pass, so after the loop they refer
                // to the last row's views.
                nameView = new TextView(activity);
                nameView.setTextColor(textcolor2);
                // The size is in sp, so the text scales with the user's font size.
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
                nameView.setPadding(10, 15, 10, 15);
                nameView.setText((new StringBuilder()).append(relatedbook.name).append("(").append(relatedbook.author).append(")").toString());
                arrowView = new ImageView(activity);
                arrowView.setBackgroundResource(activity.res.getdrawable("iqiyoo_listitem_go"));
                // setMargins overrides the 6 and 20 margins set above, leaving a left margin of 5
                // and a right margin of 0; because the params object is shared, every arrow ends
                // up with these values.
                layoutparams.setMargins(5, 0, 0, 0);
                arrowView.setLayoutParams(layoutparams);
                RelativeLayout relativelayout = new RelativeLayout(activity);
                relativelayout.addView(nameView);
                relativelayout.setTag(relatedbook);
                relativelayout.setOnClickListener(activity.relatedBookOnClickListener);
                relativelayout.addView(arrowView);
                dividerView = new ImageView(activity);
                dividerView.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dividerView.setImageResource(activity.res.getdrawable("iqiyoo_divider"));
                // Each divider is added before its row, giving heading, divider, row, divider, row
                // and so on.
                introLayout.addView(dividerView);
                introLayout.addView(relativelayout);
            }

        }
        super.onPostExecute(obj);
    }
}
