/*
 * Holds one update-status reply parsed by UpdateStatusTask: the status code, the next chapter id
 * and the remaining chapter count, plus the owning manager.
 */
package com.welrivio.sdk.data.cmread;

/**
 * 服务器返回的更新状态
 */
final class BookUpdateStatus {
	public int status = 0; 
	public String nextChapterId; 
	public int remainChapterNum;
	final BookUpdateManager manager;

	public BookUpdateStatus(final BookUpdateManager manager, int status, String nextChapterId, int remainChapterNum) {
		this.manager = manager;
		this.status = status;
		this.nextChapterId = nextChapterId;
		this.remainChapterNum = remainChapterNum;
	}

}
