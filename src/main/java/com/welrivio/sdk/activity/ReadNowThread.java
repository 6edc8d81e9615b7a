/*
 * Runs Iqiyoo.bookInter.readNow off the UI thread, passing the activity together with the shown
 * book's bid, first chapter id, name, status and cover URL from activity.detail.
 */
package com.welrivio.sdk.activity;

import com.welrivio.sdk.Iqiyoo;

final class ReadNowThread extends Thread {

    final DetailActivity activity;

    ReadNowThread(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void run() {
        Iqiyoo.bookInter.readNow(activity.detail.getBid(), activity.detail.getFirstCid(), activity,
                activity.detail.getName(), activity.detail.getStatus(), activity.detail.getCoverUrl());
    }
}
