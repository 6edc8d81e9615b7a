/** Stand-in for the GDT APPWall ad SDK (outside code): records the calls, has no ad to show. */
package com.qq.e.ads.appwall;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class APPWall {
	/** The calls made, e.g. "doShowAppWall:YOUR_POS_ID". */
	public static final List<String> CALLS = new ArrayList<String>();

	private final String posId;

	public APPWall(Activity activity, String appId, String posId) {
		this.posId = posId;
		CALLS.add("new:" + appId + "/" + posId);
	}

	public void setScreenOrientation(int orientation) {
		CALLS.add("setScreenOrientation:" + orientation);
	}

	/** No ad: nothing is shown. */
	public void doShowAppWall() {
		CALLS.add("doShowAppWall:" + posId);
	}
}
