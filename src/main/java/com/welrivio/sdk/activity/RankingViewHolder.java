/*
 * Holds the six child views of one RankingActivity book row. RankingListAdapter can then rebind a
 * recycled row from its tag without repeating findViewById.
 */
package com.welrivio.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class RankingViewHolder {
    ImageView cover;
    TextView name;
    ImageView status;
    TextView words;
    TextView author;
    TextView introduction;
    final RankingActivity activity;

    private RankingViewHolder(RankingActivity activity) {
        this.activity = activity;
    }

    RankingViewHolder(RankingActivity activity, byte b) {
        this(activity);
    }

}
