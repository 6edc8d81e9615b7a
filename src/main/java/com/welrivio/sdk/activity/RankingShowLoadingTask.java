/*
 * Wraps RankingActivity.showLoading in a Runnable so the call can be scheduled instead of made
 * directly.
 */
package com.welrivio.sdk.activity;

final class RankingShowLoadingTask implements Runnable {

    final RankingActivity activity;

    RankingShowLoadingTask(RankingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.showLoading();
    }

}
