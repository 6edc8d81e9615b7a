/** Stand-in for the video SDK's scenic calls (outside code): sent to the video platform stand-in. */
package com.welravia.surfingscene.function;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import com.welravia.surfingscene.http.HttpCallBack;
import com.welravia.surfingscene.response.BaseResponse;
import com.welravia.surfingscene.util.PublicUtils;

public class Travel {

	private static Travel instance;
	private final Context context;

	private Travel(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized Travel getIntance(Context context) {
		if (instance == null) {
			instance = new Travel(context);
		}
		return instance;
	}

	/** The cameras of scenic activity actionId on date (yyyy-MM-dd): geyes with geyeId and actionId. */
	public void getYxpstacticsGeyeimg(String date, String actionId, HttpCallBack<BaseResponse> cb) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("date", date);
		p.put("actionId", actionId);
		PublicUtils.request(context, "yxpstacticsGeyeimg", p, cb);
	}
}
