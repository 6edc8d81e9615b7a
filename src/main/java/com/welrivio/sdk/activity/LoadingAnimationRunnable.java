/*
 * Starts the frame animation set as the background of DetailActivity's loading_anim view, whose id
 * comes from the activity's res lookup; nothing happens if the view is not found.
 */
package com.welrivio.sdk.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

final class LoadingAnimationRunnable implements Runnable {
    final DetailActivity detailActivity;

    LoadingAnimationRunnable(DetailActivity detailactivity)
    {
        detailActivity = detailactivity;
    }

    public final void run()
    {
        ImageView imageview = (ImageView)detailActivity.findViewById(detailActivity.res.getid("loading_anim"));
        if(imageview != null)
        {
            ((AnimationDrawable)imageview.getBackground()).start();
        }
    }
}
