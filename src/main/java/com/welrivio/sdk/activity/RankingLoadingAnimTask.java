/*
 * Finds loading_anim inside RankingActivity's popView and starts the AnimationDrawable set as its
 * background. That background must be an AnimationDrawable.
 */
package com.welrivio.sdk.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

final class RankingLoadingAnimTask implements Runnable {
    final RankingActivity activity;

    RankingLoadingAnimTask(RankingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ImageView loadingAnim = (ImageView)activity.popView.findViewById(activity.res.getid("loading_anim"));
        ((AnimationDrawable)loadingAnim.getBackground()).start();
    }

}
