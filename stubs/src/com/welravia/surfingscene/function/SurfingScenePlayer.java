/**
 * Stand-in for the video SDK's player (outside code; the real one decodes RTSP and draws it on a
 * GLSurfaceView). Asking for a stream address goes to the video platform stand-in; playing draws
 * nothing and only records what it was asked to play.
 */
package com.welravia.surfingscene.function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.welravia.surfingscene.http.HttpCallBack;
import com.welravia.surfingscene.response.BaseResponse;
import com.welravia.surfingscene.util.PublicUtils;

public class SurfingScenePlayer {

	/**
	 * What any player was asked to play, oldest first (for tests): an RTSP address, or
	 * "puid:&lt;PU id&gt; area:&lt;area&gt; user:&lt;user id&gt; ptz:&lt;flag&gt;".
	 */
	public static final List<String> played = Collections.synchronizedList(new ArrayList<String>());

	private final Activity activity;

	public SurfingScenePlayer(Activity activity) {
		this.activity = activity;
	}

	/** Binds the player to its view; the stand-in draws nothing on it. */
	public void init(GLSurfaceView view) {
	}

	/** Asks the platform for the stream address of scenic camera geyeId (reply: geye.rtspAddr). */
	public void getRtsp(int geyeId, int streamType, int netType, HttpCallBack<BaseResponse> cb,
			String clientType, String actionId) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("geyeId", geyeId);
		p.put("streamType", streamType);
		p.put("netType", netType);
		p.put("clientType", clientType);
		p.put("actionId", actionId);
		PublicUtils.request(activity, "rtsp", p, cb);
	}

	public void playVideo(String rtsp, int streamType, int netType) {
		played.add(rtsp);
	}

	public void playerVideoByPuId(String puidAndChannelno, int streamType, String areaCode, int netType,
			int clientType, String userId, Integer ptzFlag) {
		played.add("puid:" + puidAndChannelno + " area:" + areaCode + " user:" + userId + " ptz:" + ptzFlag);
	}
}
