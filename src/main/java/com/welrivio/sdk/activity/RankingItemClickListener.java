/*
 * Opens DetailActivity for the tapped row, passing that Ranking's bid as the "bid" extra. position
 * indexes activity.listRankings directly, so the list must be the same one the adapter is showing.
 */
package com.welrivio.sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrivio.sdk.data.cmread.Ranking;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {

    final RankingActivity activity;

    RankingItemClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("bid", ((Ranking)activity.listRankings.get(position)).getBid());
        activity.startActivity(intent);
    }

}
