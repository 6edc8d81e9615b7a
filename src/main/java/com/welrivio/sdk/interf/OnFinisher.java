/*
 * Single no-argument callback signalling that a piece of work has ended.
 */
package com.welrivio.sdk.interf;

/** 一件事做完（如自动阅读读完一页） */
public interface OnFinisher {
	void onFinished();
}
