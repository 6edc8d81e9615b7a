/*
 * Opens a new DetailActivity for the related book stored as the tapped view's tag, started for a
 * result with request code 1, so the current detail screen stays open beneath it.
 */
package com.welrivio.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.welrivio.sdk.data.Detail.RelatedBook;

final class DetailRelatedBookClickListener implements android.view.View.OnClickListener {

    final DetailActivity activity;

    DetailRelatedBookClickListener(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void onClick(View view) {
        RelatedBook relatedbook = (RelatedBook) view.getTag();
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("bid", relatedbook.bid);
        activity.startActivityForResult(intent, 1);
    }
}
