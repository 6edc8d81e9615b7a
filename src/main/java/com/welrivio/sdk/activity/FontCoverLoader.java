/*
 * Loads one font style's preview image into an ImageView for FontActivity, as one link in a queue
 * held in activity.coverLoaderList. Each callback removes its own loader and, if any loaders
 * remain, starts the one at the head. In progress mode the bitmap is applied whenever it is
 * present and the progress bar is hidden. Otherwise activity.imageViews is checked, and the bitmap
 * is dropped when the view now shows another position.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welrivio.sdk.data.FontStyleManager.FontStyle;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class FontCoverLoader implements OnHttpImageRequestResult {

    final FontActivity activity;
    private boolean withProgress;
    private int position;
    private FontStyle style;
    private ImageView imageView;
    private ProgressBar progressBar;

    public FontCoverLoader(FontActivity fontactivity, int position, FontStyle fontstyle, ImageView imageview, ProgressBar progressbar, boolean withProgress) {
        activity = fontactivity;
        this.position = position;
        style = fontstyle;
        imageView = imageview;
        this.withProgress = withProgress;
        progressBar = progressbar;
    }

    public final void loadCover() {
        style.loadCover(this, withProgress);
    }

    @Override
    public final void onHttpRequestResult(Bitmap bitmap) {
        Log.i("FontActivity", (new StringBuilder()).append("onHttpRequestResult:").append(withProgress).toString());
        // Progress mode skips the position check, and the progress bar stays visible when the
        // bitmap is null.
        if(withProgress){

        	if(bitmap != null){
                imageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
            }

            // remove returns false for a loader that is not in the list, and such a loader starts
            // nothing.
            if(activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0){
                ((FontCoverLoader)activity.coverLoaderList.get(0)).loadCover();
            }

        }else{

            // Skip the bitmap if the image view now shows another position
            Integer shownPosition = (Integer)activity.imageViews.get(imageView);
            // A view with no recorded position also counts as reused, so its bitmap is dropped.
            if(shownPosition == null || shownPosition.intValue() != position){
                if(activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0)
                    ((FontCoverLoader)activity.coverLoaderList.get(0)).loadCover();
            }else{
                if(bitmap != null)
                    imageView.setImageBitmap(bitmap);
                if(activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0)
                    ((FontCoverLoader)activity.coverLoaderList.get(0)).loadCover();

            }
        }
    }
}
