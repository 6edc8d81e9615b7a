/*
 * Loads one ranking cover for RankingActivity's list and drives the activity's coverLoaderList
 * queue. loadCover asks the Ranking to fetch its image with this object as the callback. The
 * result handler drops itself from the queue and starts whichever loader is then first, so queued
 * fetches run one after another.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class RankingCoverLoader implements OnHttpImageRequestResult {

    final RankingActivity activity;
    private int position;
    private Ranking ranking;
    private ImageView cover;

    public RankingCoverLoader(RankingActivity activity, int position, Ranking ranking,
            ImageView cover) {
        this.activity = activity;
        this.position = position;
        this.ranking = ranking;
        this.cover = cover;
    }

    public final void loadCover() {
        ranking.loadCover(this);
    }

    public final void onHttpRequestResult(Bitmap bitmap) {
        // imageViews holds the position the view was last bound to. If the row was recycled to
        // another position, the bitmap is discarded, but the queue still advances so later loaders
        // are not stalled.
        if (((Integer) activity.imageViews.get(cover)).intValue() != position) {
            if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0) {
                ((RankingCoverLoader) activity.coverLoaderList.get(0)).loadCover();
            }
            return;
        }
        // A null bitmap leaves the view blank, as the adapter set it.
        if (bitmap != null) {
            cover.setImageBitmap(bitmap);
        }
        // remove returns false if this loader was no longer queued, and in that case no further
        // load is started here.
        if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0) {
            ((RankingCoverLoader) activity.coverLoaderList.get(0)).loadCover();
        }
    }

}
