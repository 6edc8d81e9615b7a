/*
 * Single callback that receives a requested image bitmap.
 */
package com.welrivio.sdk.interf;

import android.graphics.Bitmap;

/** 图片请求的结果，失败时为 null */
public interface OnHttpImageRequestResult {
	void onHttpRequestResult(Bitmap bitmap);
}
