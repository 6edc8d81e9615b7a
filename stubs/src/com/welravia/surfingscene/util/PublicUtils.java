/**
 * Stand-in for the video SDK's utilities (outside code): keeps the platform id and key in the SDK's
 * preferences and sends the SDK's calls to the video platform (the replacement server's /geye/).
 */
package com.welravia.surfingscene.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welravia.surfingscene.http.HttpCallBack;
import com.welravia.surfingscene.response.BaseResponse;

public class PublicUtils {

	/** true: the production platform, false: the test one. The stand-in has one platform. */
	public static boolean isOfficial = true;

	private static final String PREFS = "surfingscene";

	/** Stores the platform id and key that every later call carries. */
	public static void savekey(Context context, String id, String key) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("platform_id", id).putString("platform_key", key).commit();
	}

	/**
	 * Posts params plus platformId/platformKey as JSON to {server root}geye/{call} on a background
	 * thread, and hands the reply to cb on the main thread (returnCode "-1" when unreachable).
	 */
	public static void request(Context context, final String call, Map<String, Object> params,
			final HttpCallBack<BaseResponse> cb) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		final Gson gson = new Gson();
		final JsonObject body = gson.toJsonTree(params).getAsJsonObject();
		body.addProperty("platformId", sp.getString("platform_id", ""));
		body.addProperty("platformKey", sp.getString("platform_key", ""));
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				BaseResponse resp;
				try {
					String root = System.getProperty("aixining.server.root", "http://127.0.0.1:8990/");
					HttpURLConnection conn = (HttpURLConnection) new URL(root + "geye/" + call).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] b = new byte[4096];
					for (int n; (n = in.read(b)) > 0;) {
						buf.write(b, 0, n);
					}
					in.close();
					resp = gson.fromJson(buf.toString("UTF-8"), BaseResponse.class);
				} catch (Exception e) {
					resp = new BaseResponse();
					resp.setReturnCode("-1");
				}
				final BaseResponse r = resp;
				main.post(new Runnable() {
					@Override
					public void run() {
						cb.callBack(r, call);
					}
				});
			}
		}.start();
	}
}
