/** Stand-in for the Baidu AppUnion SDK (outside code): records init and quit, serves no ads. */
package com.baidu.ops.appunion.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppUnionSDK {
	/** The calls made: "initSdk", "quitSdk". */
	public static final List<String> CALLS = new ArrayList<String>();
	private static AppUnionSDK instance;

	public static synchronized AppUnionSDK getInstance(Context context) {
		if (instance == null) {
			instance = new AppUnionSDK();
		}
		return instance;
	}

	public void initSdk() {
		CALLS.add("initSdk");
	}

	public void quitSdk() {
		CALLS.add("quitSdk");
	}
}
