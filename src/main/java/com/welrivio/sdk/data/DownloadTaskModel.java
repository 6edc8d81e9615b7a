/*
 * Carries one download task as a Serializable value. Name, URL, save path and the caller argument
 * are fixed at construction, while total size, downloaded size and notification id are filled in
 * as the download runs. The need-flags are computed rather than stored: broadcast and notification
 * always return true, and install depends on the path.
 */
package com.welrivio.sdk.data;

import java.io.Serializable;

/**
 * DownloadFileService 的一个下载任务（以 extra "param" 传入）：名称、地址、保存路径和调用方的参数 arg。
 * 大小都是 int，广播里以 int 放入（接收方用 getIntExtra 读）。保存为 .apk 的任务下载完就安装。
 */
public class DownloadTaskModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String taskName;
	private final String taskUrl;
	private final String fileName;
	private final int arg;
	private int totalSize;
	private int downloadSize;
	private int notificationId;

	public DownloadTaskModel(String name, String url, String path, int arg) {
		this.taskName = name;
		this.taskUrl = url;
		this.fileName = path;
		this.arg = arg;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getTaskUrl() {
		return taskUrl;
	}

	/** 保存路径 */
	public String getFileName() {
		return fileName;
	}

	public int getArg() {
		return arg;
	}

	/** 总字节数，未知时为 0 */
	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public boolean getNeedBroadcast() {
		return true;
	}

	public boolean getNeedShowNotification() {
		return true;
	}

	/**
	 * Case-sensitive suffix test on the save path, so "game.apk" needs install but "game.APK" does
	 * not.
	 */
	public boolean getNeedInstall() {
		return fileName.endsWith(".apk");
	}

	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}
}
