/*
 * Handles the end of a ranking download in RankingActivity. It carries a rankingKey to reload the
 * list and a type index into activity.listviewPosition. In every case it marks the ranking as
 * loaded and reloads listRankings from rankingListManager. With rows, it shows the divider, resets
 * and restores the saved position for type, refreshes the adapter and closes loading. A failed
 * download with no rows hides the divider, closes loading and shows retry.
 */
package com.welrivio.sdk.activity;

import android.view.View;

import com.welrivio.sdk.interf.OnDownloader;
import com.welrivio.sdk.util.Log;

final class RankingDownloader implements OnDownloader {
    private int type;
    private String rankingKey;

    final RankingActivity activity;

    private RankingDownloader(RankingActivity activity) {
        this.activity = activity;
    }

    RankingDownloader(RankingActivity activity, byte b) {
        this(activity);
    }

    /**
     * type must be a valid index into activity.listviewPosition, or onDownload will fail when it
     * stores the position.
     */
    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Must be set before onDownload, which otherwise looks up the list with a null key.
     */
    public final void setRankingKey(String rankingKey) {
        this.rankingKey = rankingKey;
    }

    @Override
    public final void onDownload(Boolean result) {
    	Log.i("RankingActivity", "onDownload(): " + result + " type: " + type);
        activity.rankingLoaded = true;
        if (result.booleanValue()) {
            activity.listRankings = activity.rankingListManager.getRankingList(rankingKey, false);
            // On success an empty or null list only hides the divider. It still resets the
            // position and refreshes the adapter, and no retry view is shown.
            activity.findViewById(activity.res.getid("list_footer_drivider")).setVisibility(activity.listRankings != null && activity.listRankings.size() > 0 ? View.VISIBLE : View.GONE);
            // Zeroes the saved position for this type before restoreListviewPosition runs, so the
            // restore reads 0.
            activity.listviewPosition[type] = 0;
            activity.restoreListviewPosition();
            activity.adapter.notifyDataSetChanged();
            activity.closeLoading();
        } else {
            activity.listRankings = activity.rankingListManager.getRankingList(rankingKey, false);
            if (activity.listRankings != null && activity.listRankings.size() > 0) {
                activity.findViewById(activity.res.getid("list_footer_drivider")).setVisibility(View.VISIBLE);
                activity.listviewPosition[type] = 0;
                activity.restoreListviewPosition();
                activity.adapter.notifyDataSetChanged();
                activity.closeLoading();
            } else {
                activity.findViewById(activity.res.getid("list_footer_drivider")).setVisibility(View.GONE);
                // Loading is closed before retry appears, as in every branch, so both views are
                // never left up together.
                activity.closeLoading();
                activity.showRetry();
            }
        }
    }

}
