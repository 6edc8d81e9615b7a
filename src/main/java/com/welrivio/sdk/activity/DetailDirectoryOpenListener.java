/*
 * Opens DirectoryActivity for the book shown in DetailActivity, passing the book's bid and a
 * fromActivity extra of 1 in the intent.
 */
package com.welrivio.sdk.activity;

import android.content.Intent;
import android.view.View;

final class DetailDirectoryOpenListener implements android.view.View.OnClickListener {

    final DetailActivity activity;

    DetailDirectoryOpenListener(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, DirectoryActivity.class);
        intent.putExtra("fromActivity", 1);
        intent.putExtra("bid", activity.detail.getBid());
        activity.startActivity(intent);
    }
}
