/*
 * Starts a background status query only when no task is held. When a status comes back, it passes
 * that status's remaining chapter count and finished flag for currentBid to the host bookshelf,
 * then saves the bookshelf.
 */
package com.welrivio.sdk.data.cmread;

import com.welrivio.sdk.Iqiyoo;
import com.welrivio.sdk.interf.OnBookshelf;

/**
 * 问服务器一本书在某章之后还有几章、是否完结，报给宿主的书架（新章节数、完结）。
 */
public class BookUpdateManager {
	String currentBid;
	String currentCid;
	UpdateStatusTask task;

	/** 已在查时不再查 */
	public void update(String bid, String cid) {
		if (task == null) {
			task = new UpdateStatusTask(this, (byte) 0);
			task.execute(new String[] { bid, cid });
		}
	}

	/** 查不到（status 为 null）时书架不变 */
	void onDownload(BookUpdateStatus status) {
		if (status != null) {
			OnBookshelf bookshelf = Iqiyoo.getBookshelf();
			bookshelf.setUpdteInfo(currentBid, status.remainChapterNum, status.status);
			bookshelf.save();
		}
	}
}
