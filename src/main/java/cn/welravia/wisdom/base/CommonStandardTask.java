/*
 * Sends one HTTP request on a new thread and hands a BaseResp back on the main thread. Callers
 * create it with newInstance, may change the content type, call setParams and then execute; the
 * worker reads url, body and method from the fields, so the setters must come first. request opens
 * the connection and reads the text, and parse turns the JSON envelope into status, msg, timestamp
 * and an optional typed object. The handler then posts either call or onNetWorkError to the
 * callback.
 */
package cn.welravia.wisdom.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import cn.welravia.wisdom.tools.SdCardTool;

/**
 * 通用请求任务：后台线程发送 JSON 请求，解析信封后在主线程回调。
 */
public class CommonStandardTask {
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	private final HttpCallBack<Object> callBack;
	private final Class<?> respClass;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whatever thread built the task.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String contentType = "application/json;charset=UTF-8";
	private String url;
	private String body;
	private String method = "POST";

	@SuppressWarnings("unchecked")
	private CommonStandardTask(HttpCallBack<?> callBack, Class<?> respClass) {
		this.callBack = (HttpCallBack<Object>) callBack;
		this.respClass = respClass;
	}

	public static CommonStandardTask newInstance(HttpCallBack<?> callBack, Context context,
			Class<?> respClass) {
		return new CommonStandardTask(callBack, respClass);
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/** method 为空时用 POST */
	public void setParams(String url, String jsonBody, String method) {
		this.url = url;
		this.body = jsonBody;
		// A null or empty method keeps the earlier value, so passing "" means POST unless it was
		// changed before.
		if (!StringUtil.isEmpty(method)) {
			this.method = method;
		}
	}

	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final BaseResp resp;
				try {
					resp = request();
				} catch (IOException e) {
					// Only I/O failures reach onNetWorkError; an HTTP error code still produces a
					// response through call.
					Log.e("request failed: " + url, e);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (callBack != null) {
								callBack.onNetWorkError();
							}
						}
					});
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callBack != null) {
							callBack.call(resp);
						}
					}
				});
			}
		}).start();
	}

	private BaseResp request() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Content-Type", contentType);
			// The body is written only for non-GET requests; a GET with a body sends just the
			// headers.
			if (body != null && !"GET".equals(method)) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Codes of 400 and up are read from the error stream, which can be null and then gives
			// empty text.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = in == null ? "" : read(in);
			return parse(code, text);
		} finally {
			conn.disconnect();
		}
	}

	private BaseResp parse(int code, String text) {
		BaseResp resp = new BaseResp();
		resp.setHttpResult(text);
		// The HTTP code is the fallback status: a 500 answer whose body is not JSON keeps status
		// "500".
		resp.setStatus(String.valueOf(code));
		try {
			JSONObject json = new JSONObject(text);
			// A status field in the JSON body overrides the HTTP code.
			resp.setStatus(json.optString("status", String.valueOf(code)));
			resp.setMsg(json.optString("msg", ""));
			resp.setTimestamp(json.optString("timestamp", ""));
			if (respClass != null) {
				resp.setObj(JsonUtil.toObject(text, respClass));
			}
		} catch (Exception e) {
			Log.e("bad answer from " + url + ": " + text, e);
			// Whatever failed in the block above, a status still equal to BaseResp.STATUS_OK
			// becomes "-1", so an answer that could not be fully read is not reported as OK.
			if (BaseResp.STATUS_OK.equals(resp.getStatus())) {
				resp.setStatus("-1");
			}
		}
		return resp;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		SdCardTool.copy(in, buf);
		// The whole body is buffered and decoded as UTF-8, whatever charset the server declares.
		return new String(buf.toByteArray(), "UTF-8");
	}
}
