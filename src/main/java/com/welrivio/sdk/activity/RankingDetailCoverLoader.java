/*
 * Fetches one cover for RankingDetailActivity and advances the activity's coverLoaderList queue.
 * loadCover registers this object as the Ranking's image callback. When the result arrives, this
 * loader leaves the queue and the new head loader is started, so fetches proceed one at a time.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class RankingDetailCoverLoader implements OnHttpImageRequestResult {
    private int position;
    private Ranking ranking;
    private ImageView cover;

    final RankingDetailActivity activity;

    public RankingDetailCoverLoader(RankingDetailActivity activity, int position, Ranking ranking,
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
        // imageViews holds the latest position bound to this view. A mismatch means the row was
        // recycled, so the image is dropped, but the next loader is still started.
        if (((Integer) activity.imageViews.get(cover)).intValue() != position) {
            if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0) {
                ((RankingDetailCoverLoader) activity.coverLoaderList.get(0)).loadCover();
            }
            return;
        }
        // A null bitmap leaves the cover blank.
        if (bitmap != null) {
            cover.setImageBitmap(bitmap);
        }
        // The next load starts only if this loader was actually removed and others remain queued.
        if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0) {
            ((RankingDetailCoverLoader) activity.coverLoaderList.get(0)).loadCover();
        }
    }

}
