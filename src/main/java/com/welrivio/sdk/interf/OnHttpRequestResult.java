/*
 * Single callback that receives a text response body.
 */
package com.welrivio.sdk.interf;

/** 文本请求的结果，失败时为 null（在主线程回调） */
public interface OnHttpRequestResult {
	void onHttpRequestResult(String result);
}
