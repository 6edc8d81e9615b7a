/*
 * Loads a chapter off the UI thread while the activity's progress dialog is shown. If the loaded
 * chapter is an order chapter and isFirstOrder is false, the task requests its order URL and
 * parses the response into a new chapter. It then reports the outcome to the activity unless the
 * load was cancelled. Results pass through the activity's loadChapter field, not through the
 * task's return value.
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

final class OrderChapterLoadTask extends
		AsyncTask {
	final ReaderActivity activity;

	private OrderChapterLoadTask(ReaderActivity activity) {
		this.activity = activity;
	}

	OrderChapterLoadTask(ReaderActivity activity, byte b) {
		this(activity);
	}

	protected Object doInBackground(Object[] params) {
		// The cast requires the caller to pass a String array. Element 0 and element 1 are the two
		// ids handed to BookHelper.loadChapter.
		String[] paramsString = (String[])params;
		activity.loadChapter = BookHelper.loadChapter(paramsString[0],
				paramsString[1]);
		if (activity.loadChapter != null && activity.loadChapter instanceof OrderChapter && !activity.isFirstOrder) {
			String orderUrl = ((OrderChapter) activity.loadChapter).getOrderUrl();
			if (orderUrl != null) {
				String response = Http.httpRequest(orderUrl);
				// The parsed response replaces the order chapter, so a failed parse leaves
				// loadChapter null and is reported as a failed download.
				activity.loadChapter = ChapterFactory.parseData(
						activity.loadChapter.getBid(), activity.loadChapter.getCid(), response);
				if (activity.loadChapter != null && activity.loadChapter instanceof ContentChapter) {
					ContentChapter contentChapter = (ContentChapter) activity.loadChapter;
					// An analytics event keyed by the third-party id is sent only when the parsed
					// content chapter has a non-empty previous chapter id.
					if (!TextUtils.isEmpty(contentChapter.getPrevCid())) {
						String thirdId = Configure.getThirdId();
						MobclickAgent.onEvent(activity, "finish_order_count_" + thirdId);
					}
				}
			}
		}
		return null;
	}

	/**
	 * The dialog is hidden and the task reference is cleared even when the load was cancelled.
	 * This lets a new load task start afterwards.
	 */
	protected void onPostExecute(Object obj_ret) {
		activity.hideProgressDialog();
		activity.loadChapterTask = null;
		if (!activity.isCancle) {
			activity.onChapterDownload(activity.loadChapter != null);
		}
	}

	/**
	 * The cancel flag is reset before each load, so a back press during an earlier load does not
	 * discard this result.
	 */
	protected void onPreExecute() {
		activity.isCancle = false;
		if (activity.progressDialog != null
				&& !activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
	}

}
