/*
 * Loads one ranking entry's cover into an ImageView for BookFinishedPromptActivity, as one link in
 * a queue held in activity.coverLoaderList. Each callback removes its own loader and starts the
 * loader now at the head, so covers load one at a time. activity.imageViews maps each image view
 * to the position it currently shows, so a bitmap that arrives late is dropped when its view has
 * been rebound.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class BookFinishedCoverLoader implements OnHttpImageRequestResult {

    final BookFinishedPromptActivity activity;
    private int position;
    private Ranking ranking;
    private ImageView imageView;

    public BookFinishedCoverLoader(BookFinishedPromptActivity activity, int position, Ranking ranking,
            ImageView imageView) {
        this.activity = activity;
        this.position = position;
        this.ranking = ranking;
        this.imageView = imageView;
    }

    public final void loadCover() {
        ranking.loadCover(this);
    }

    @Override
    public final void onHttpRequestResult(Bitmap bitmap) {
        // The image view may have been reused for another position meanwhile
        Integer shownPosition = (Integer) activity.imageViews.get(imageView);
        if (shownPosition != position) {
            // remove returns false for a loader no longer in the list, which then starts nothing,
            // so one callback cannot advance the queue twice.
            if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0) {
                ((BookFinishedCoverLoader) activity.coverLoaderList.get(0)).loadCover();
            }
        } else {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0) {
                ((BookFinishedCoverLoader) activity.coverLoaderList.get(0)).loadCover();
            }
        }
    }
}
