/*
 * Background task that downloads either a FontStyle's cover or its preview image over HTTP, stores
 * it on the style, writes it to local storage, then reports it on the UI thread. The single
 * Boolean parameter picks the preview (true) or the cover (false) and is passed through as the
 * result, so onPostExecute hands the matching bitmap to the style's listener.
 */
package com.welrivio.sdk.data;

import android.os.AsyncTask;

import com.welrivio.sdk.util.Http;

final class CoverDownloadTask extends AsyncTask {
    final FontStyleManager.FontStyle style;

    private CoverDownloadTask(FontStyleManager.FontStyle fontstyleImpl)
    {
        style = fontstyleImpl;
    }

    // Accessor constructor; the byte argument is not used.
    CoverDownloadTask(FontStyleManager.FontStyle fontstyleImpl, byte marker)
    {
        this(fontstyleImpl);
    }

    protected final Object doInBackground(Object params[])
    {
        Boolean preview[] = (Boolean[])params;
        if(!preview[0].booleanValue())
        {
            style.cover = Http.httpRequestImage(style.getCoverUrl());
            style.writeBitmap2Local(false);
        } else
        {
            style.previewCover = Http.httpRequestImage(style.getPreviewUrl());
            style.writeBitmap2Local(true);
        }
        return preview[0];
    }

    protected final void onPostExecute(Object result)
    {
        Boolean preview = (Boolean)result;
        style.loadingCover = false;
        style.onHttpImageRequestResult.onHttpRequestResult(preview.booleanValue() ? style.previewCover : style.cover);
    }
}
