/*
 * Wraps RankingDetailActivity.showLoading in a Runnable so it can be scheduled instead of called
 * directly.
 */
package com.welrivio.sdk.activity;

final class RankingDetailShowLoadingTask implements Runnable {
    final RankingDetailActivity activity;

    RankingDetailShowLoadingTask(RankingDetailActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.showLoading();
    }

}
