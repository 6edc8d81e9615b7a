/*
 * Queries the server for a book's update status in the background and hands the parsed result to
 * BookUpdateManager. doInBackground stores the two ids on the manager and builds the request path
 * from them plus Configure.getThirdId(). parseStatus turns the JSON reply into a BookUpdateStatus.
 * onPostExecute then clears the manager's task and calls onDownload with that status, which is
 * null on any failure.
 */
package com.welrivio.sdk.data.cmread;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Http;

import org.json.JSONObject;

/**
 * 查询更新状态
 */
final class UpdateStatusTask extends AsyncTask {
	final BookUpdateManager manager;
	/**
	 * BookUpdateStatus
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		BookUpdateStatus result = null;
		String[] arg = (String[]) params;
		// Only exactly two params, stored in currentBid and currentCid, lead to a request; any
		// other count, or an empty id, returns null.
		if (arg.length == 2) {
			this.manager.currentBid = arg[0];
			this.manager.currentCid = arg[1];
			if ((TextUtils.isEmpty(this.manager.currentBid))
					|| (TextUtils.isEmpty(this.manager.currentCid)))
				return result;

			String suffix = "/" + this.manager.currentBid + "/"
					+ this.manager.currentCid + "/"
					+ Configure.getThirdId();
			String resultStr = Http.httpRequest("http://wap.bookreader.example/ebook/cmbooks/update_status"
					+ suffix);
			result = parseStatus(resultStr);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		BookUpdateStatus status = (BookUpdateStatus) result;
		this.manager.task = null;
		this.manager.onDownload(status);
	}

	private UpdateStatusTask(BookUpdateManager manager) {
		this.manager = manager;
	}

	UpdateStatusTask(BookUpdateManager manager, byte unused) {
		this(manager);
	}

	private BookUpdateStatus parseStatus(final String resultStr) {
		// An empty reply, or one containing the text res anywhere, yields no status.
		if ((TextUtils.isEmpty(resultStr)) || (resultStr.contains("res"))) {
			return null;
		}
		BookUpdateStatus result = null;
		try {
			JSONObject root = new JSONObject(resultStr);
			int status = root.optInt("status");
			String nextChapterId = root.optString("nextChapterId");
			String num = root.optString("remainChapterNum");
			int remainChapterNum = 0;
			if (!TextUtils.isEmpty(num)) {
				// Commas and spaces are stripped first, so "1, 234" parses as 1234; any other
				// non-numeric text throws and the catch leaves the result null.
				remainChapterNum = Integer.parseInt(num.replaceAll(",", "")
						.replaceAll(" ", ""));
			}

			result = new BookUpdateStatus(manager, status, nextChapterId,
					remainChapterNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
