/*
 * Handles the end of a ranking download in RankingDetailActivity. It marks the ranking as loaded,
 * closes the loading view, and reloads listRankings for rankingKey from rankingListManager whether
 * or not the download succeeded. A non-empty list shows the footer divider. A null or empty list
 * hides the divider and shows the retry view.
 */
package com.welrivio.sdk.activity;

import android.view.View;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.util.Log;

final class RankingDetailDownloader implements OnDownloader {
    private String rankingKey;

    final RankingDetailActivity activity;

    private RankingDetailDownloader(RankingDetailActivity activity) {
        this.activity = activity;
    }

    RankingDetailDownloader(RankingDetailActivity activity, byte b) {
        this(activity);
    }

    /**
     * Must be called before onDownload, which otherwise looks up the list with a null key.
     */
    public final void setRankingKey(String rankingKey) {
        this.rankingKey = rankingKey;
    }

    public final void onDownload(Boolean result) {
    	Log.i("RankingDetailActivity", "onDownload(): " + result);
        activity.rankingLoaded = true;
        activity.closeLoading();
        // On success the adapter is notified even if the list turned out empty. The failure branch
        // notifies it only when there are rows.
        if (result.booleanValue()) {
            activity.listRankings = activity.rankingListManager.getRankingList(rankingKey,
                    false);
            if (activity.listRankings != null && activity.listRankings.size() > 0) {
                activity.findViewById(activity.res.getid("list_footer_drivider")).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(activity.res.getid("list_footer_drivider")).setVisibility(View.GONE);
                activity.showRetry();
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.listRankings = activity.rankingListManager.getRankingList(rankingKey,
                    false);
            // After a failed download, data already held by rankingListManager still fills the
            // list, and retry is offered only when nothing is available.
            if (activity.listRankings != null && !activity.listRankings.isEmpty()) {
                activity.findViewById(activity.res.getid("list_footer_drivider")).setVisibility(View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.findViewById(activity.res.getid("list_footer_drivider")).setVisibility(View.GONE);
                activity.showRetry();
            }
        }
    }

}
