/*
 * Loads the next chapter ahead of time using the activity's book id and a chapter id from the
 * params. Order chapters get the same order-URL fetch and parsing as in OrderChapterLoadTask. The
 * result is kept in the activity's preloadChapter field. When it finishes, it either hands that
 * chapter over as the chapter to open or reports it as a finished predownload.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.chapter.ChapterFactory;
import com.welrivio.sdk.chapter.ContentChapter;
import com.welrivio.sdk.chapter.OrderChapter;
import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Http;
import com.umeng.analytics.MobclickAgent;

final class PreloadChapterTask extends AsyncTask {
		final ReaderActivity activity;

		private PreloadChapterTask(ReaderActivity activity) {
			this.activity = activity;
		}

		PreloadChapterTask(ReaderActivity activity, byte b) {
			this(activity);
		}

		protected Object doInBackground(Object[] params) {
			String[] paramsString = (String[]) params;
			// Only element 0 of the params is used, as the chapter id; the book id always comes
			// from the activity.
			activity.preloadChapter = BookHelper.loadChapter(activity.bid, paramsString[0]);
			if (activity.preloadChapter != null && activity.preloadChapter instanceof OrderChapter && !activity.isFirstOrder) {
				String orderUrl = ((OrderChapter) activity.preloadChapter).getOrderUrl();
				if (orderUrl != null) {
					String response = Http.httpRequest(orderUrl);
					// If parsing fails, preloadChapter becomes null, and both branches in
					// onPostExecute report that as failure.
					activity.preloadChapter = ChapterFactory.parseData(
							activity.preloadChapter.getBid(), activity.preloadChapter.getCid(), response);
					if (activity.preloadChapter != null && activity.preloadChapter instanceof ContentChapter) {
						ContentChapter contentChapter = (ContentChapter) activity.preloadChapter;
						if (!TextUtils.isEmpty(contentChapter.getPrevCid())) {
							String thirdId = Configure.getThirdId();
							MobclickAgent.onEvent(activity, "finish_order_count_" + thirdId);
						}
					}
				}
			}
			return null;
		}

		protected void onPostExecute(Object result) { 
			activity.preloadChapterTask = null;
			// startChapterAfterPreloading is set when the reader is waiting for this chapter. The
			// preload then becomes loadChapter and follows the normal download path. Unlike
			// OrderChapterLoadTask, this method does not check isCancle; the back key instead
			// clears this flag, so the result falls to the predownload branch.
			if (activity.startChapterAfterPreloading) {
				activity.startChapterAfterPreloading = false;
				activity.hideProgressDialog();
				activity.loadChapter = activity.preloadChapter;
				activity.onChapterDownload(activity.loadChapter != null);
			} else {
				activity.onChapterPredownload(activity.preloadChapter != null);
			}
		}
}
