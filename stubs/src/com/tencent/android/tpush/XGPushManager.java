/** Stand-in for the XGPush SDK (outside code): records the registrations, sends nothing. */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class XGPushManager {
	/** The calls made, e.g. "registerPush:13800000000", "registerPush", "onActivityStarted". */
	public static final List<String> CALLS = new ArrayList<String>();

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		CALLS.add("registerPush:" + account);
	}

	public static void registerPush(Context context, XGIOperateCallback callback) {
		CALLS.add("registerPush");
	}

	public static void onActivityStarted(Activity activity) {
		CALLS.add("onActivityStarted");
	}
}
