package com.welrivio.sdk.interf;

import android.app.Activity;

/** 宿主应用的“立即阅读”，详情页在后台线程调用 */
public interface OnReadNow {
	/** status: 1 连载，2 完结 */
	void readNow(String bid, String firstCid, Activity activity, String name, int status, String coverUrl);
}
