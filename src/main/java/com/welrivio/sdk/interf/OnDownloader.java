/*
 * Single callback for the end of a load, passed success as a Boolean.
 */
package com.welrivio.sdk.interf;

/** 一次下载结束，true 表示成功 */
public interface OnDownloader {
	void onDownload(Boolean result);
}
