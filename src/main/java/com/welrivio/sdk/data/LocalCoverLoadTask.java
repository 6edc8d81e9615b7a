/*
 * Background task that reads a FontStyle's cover or preview bitmap from local storage and reports
 * it on the UI thread. The Boolean parameter selects the preview (true) or the cover (false) and
 * is returned, so onPostExecute clears loadingCover and hands the matching bitmap to the style's
 * listener when one is set.
 */
package com.welrivio.sdk.data;

import android.os.AsyncTask;

final class LocalCoverLoadTask extends AsyncTask {
    final FontStyleManager.FontStyle style;

    private LocalCoverLoadTask(FontStyleManager.FontStyle fontstyleImpl)
    {
        style = fontstyleImpl;
    }

    // Accessor constructor; the byte argument is not used.
    LocalCoverLoadTask(FontStyleManager.FontStyle fontstyleImpl, byte marker)
    {
        this(fontstyleImpl);
    }

    protected final Object doInBackground(Object params[])
    {
        Boolean preview[] = (Boolean[])params;
        style.loadBitmapFromLocal(preview[0]);
        return preview[0];
    }

    protected final void onPostExecute(Object result)
    {
        Boolean preview = (Boolean)result;
        style.loadingCover = false;
        if(style.onHttpImageRequestResult != null)
            style.onHttpImageRequestResult.onHttpRequestResult(preview.booleanValue() ? style.previewCover : style.cover);
    }
}
