package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

final class LoadCoverTask extends AsyncTask {

    final DetailActivity activity;

    private LoadCoverTask(DetailActivity detailactivity) {
        activity = detailactivity;
    }

    /**
     * The byte argument is not read.
     */
    LoadCoverTask(DetailActivity detailactivity, byte ignored) {
        this(detailactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // With no detail there is nothing to fetch, and the server load is skipped.
        if (activity.detail != null)
            activity.detail.loadCoverFromServer();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Uses whatever cover the detail now holds. No detail, a null bitmap or a missing "cover"
        // view leaves the screen as it is.
        Bitmap bitmap = activity.detail == null ? null : activity.detail.getCover();
        if (bitmap != null) {
            ImageView imageview = (ImageView) activity.findViewById(activity.res.getid("cover"));
            if (imageview != null)
                imageview.setImageBitmap(bitmap);
        }
    }
}
