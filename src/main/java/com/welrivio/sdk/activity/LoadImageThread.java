/*
 * Fetches a chapter image over HTTP on its own thread. If the loading dialog is still showing, the
 * bitmap goes to the activity's handler as message 2. The bitmap is then stored under its image
 * index.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;

import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.Log;

final class LoadImageThread extends Thread {
		final ReaderActivity activity;
		final int imageIndex;
		final String url;

		LoadImageThread(ReaderActivity activity, String url, int imageIndex) {
			this.activity = activity;
			this.url = url;
			this.imageIndex = imageIndex;
		}

		public void run() {
			Bitmap bitmap = Http.httpRequestImage(this.url);
			Log.i("ReaderActivity", "loadImageThread: " + bitmap);
			// After the back key closes the dialog, the fetched image is not shown, but the save
			// below still runs.
			if (this.activity.loadImageDialog.isShowing()) {
				this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, bitmap));
			}
			this.activity.saveChapterImage(this.imageIndex, bitmap);
		}
}
