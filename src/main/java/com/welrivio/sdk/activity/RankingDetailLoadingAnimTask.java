/*
 * Finds loading_anim in the activity's popView and starts the AnimationDrawable set as its
 * background. The view's background must be an AnimationDrawable.
 */
package com.welrivio.sdk.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

final class RankingDetailLoadingAnimTask implements Runnable {
    final RankingDetailActivity activity;

    RankingDetailLoadingAnimTask(RankingDetailActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ImageView loadingAnim = (ImageView)activity.popView.findViewById(activity.res.getid("loading_anim"));
        ((AnimationDrawable)loadingAnim.getBackground()).start();
    }

}
