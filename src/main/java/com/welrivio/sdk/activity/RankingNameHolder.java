/*
 * Holds the name TextView of a ranking-name row. RankingNameAdapter attaches it as the row's tag
 * but builds a new one on every getView.
 */
package com.welrivio.sdk.activity;

import android.widget.TextView;

final class RankingNameHolder {
    public TextView name;

    final RankingActivity activity;

    private RankingNameHolder(RankingActivity activity) {
        this.activity = activity;
    }

    RankingNameHolder(RankingActivity activity, byte b) {
        this(activity);
    }

}
