/** Stand-in for the video SDK's account calls (outside code): sent to the video platform stand-in. */
package com.welravia.surfingscene.function;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import com.welravia.surfingscene.http.HttpCallBack;
import com.welravia.surfingscene.response.BaseResponse;
import com.welravia.surfingscene.util.PublicUtils;

public class GeyeUserLogin {

	private static GeyeUserLogin instance;
	private final Context context;

	private GeyeUserLogin(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized GeyeUserLogin getInstance(Context context) {
		if (instance == null) {
			instance = new GeyeUserLogin(context);
		}
		return instance;
	}

	/** Authenticates the camera account; returnCode "1" when the platform accepts it. */
	public void userLogin(String username, Long password, Integer areaCode, HttpCallBack<BaseResponse> cb) {
		PublicUtils.request(context, "userLogin", account(username, password, areaCode), cb);
	}

	/** The account's cameras (geyes: puidAndChannelno, userId, ptzFlag). */
	public void requeyGeyeList(String username, Long password, Integer areaCode, HttpCallBack<BaseResponse> cb) {
		PublicUtils.request(context, "geyeList", account(username, password, areaCode), cb);
	}

	private static Map<String, Object> account(String username, Long password, Integer areaCode) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("username", username);
		p.put("password", password);
		p.put("areaCode", areaCode);
		return p;
	}
}
