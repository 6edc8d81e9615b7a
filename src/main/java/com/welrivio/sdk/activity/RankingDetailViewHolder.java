/*
 * Holds the six child views of one inflated ranking-detail row. RankingDetailAdapter can then
 * rebind a recycled row from its tag without repeating findViewById.
 */
package com.welrivio.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class RankingDetailViewHolder {
    ImageView cover;
    TextView name;
    ImageView status;
    TextView words;
    TextView author;
    TextView introduction;
    final RankingDetailActivity activity;

    private RankingDetailViewHolder(RankingDetailActivity activity) {
        this.activity = activity;
    }

    RankingDetailViewHolder(RankingDetailActivity activity, byte b) {
        this(activity);
    }

}
