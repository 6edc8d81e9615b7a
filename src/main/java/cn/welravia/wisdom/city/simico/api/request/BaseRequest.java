/*
 * Base for JSON API calls made through Volley. The constructor fixes the URL and snapshots the
 * common body fields. Subclasses add their own fields with putParam in their constructors, and
 * getBody serialises the result when Volley sends it. The response is parsed into ApiResponse,
 * then deliverResponse picks the success or failure callback by status.
 */
package cn.welravia.wisdom.city.simico.api.request;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.base.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 接口请求基类：以 JSON 体 POST 到 serverRoot + "api/" + 接口名，
 * 请求体总带 city_code 和 user，应答为 {status, msg, timestamp, data}。
 */
public abstract class BaseRequest extends Request<ApiResponse> {

	/**
	 * Public and non-final; it is read when each request is constructed, so a change affects only
	 * requests built afterwards.
	 */
	public static String serverRoot = BaseConfig.serverRoot();

	/**
	 * Package-private so GetHotKeywordRequest can share it.
	 */
	static final String CONTENT_TYPE = "application/json;charset=UTF-8";

	private final BaseRequestListener mListener;
	private final JSONObject mParams;

	public BaseRequest(String name, BaseRequestListener listener,
			Response.ErrorListener errorListener) {
		// serverRoot, "api/" and the name are joined with no separator added.
		super(Method.POST, serverRoot + "api/" + name, errorListener);
		mListener = listener;
		// city_code and user are captured now, not when the request is sent.
		mParams = commonParams();
		// Responses are not kept in Volley's cache.
		setShouldCache(false);
	}

	/** 接口自己的参数 */
	protected void putParam(String key, Object value) {
		try {
			mParams.put(key, value);
		} catch (JSONException e) {
			// Wrapped as unchecked so subclass constructors need no throws clause.
			throw new IllegalArgumentException(e);
		}
	}

	static JSONObject commonParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("city_code", MenuMgr.getInstance().getCityCode(Application.context()));
			String user = Application.getCurrentUser();
			// A missing user is sent as an empty string.
			params.put("user", user == null ? "" : user);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return params;
	}

	static byte[] toBody(JSONObject params) {
		try {
			return params.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject parseBody(NetworkResponse response) throws Exception {
		// The charset comes from the Content-Type header and defaults to UTF-8.
		String text = new String(response.data,
				HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		return new JSONObject(text);
	}

	@Override
	public String getBodyContentType() {
		return CONTENT_TYPE;
	}

	@Override
	public byte[] getBody() {
		return toBody(mParams);
	}

	@Override
	protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(new ApiResponse(parseBody(response)),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any decoding or JSON failure becomes a ParseError, which goes to the ErrorListener
			// rather than mListener.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(ApiResponse response) {
		if (mListener == null) {
			return;
		}
		try {
			// status is compared as the string "200"; any other value, including a missing one, is
			// a failure carrying the server msg or the generic text.
			if ("200".equals(response.getStatus())) {
				mListener.onRequestSuccess(response);
			} else {
				mListener.onRequestFaile(response, new Exception(
						BaseRequestListener.getErrorMessage(response)));
			}
		} catch (Exception e) {
			// Exceptions thrown by onRequestSuccess, such as a failed cast of getData, are
			// reported through onRequestFaile with the same response.
			mListener.onRequestFaile(response, e);
		}
		// Runs after either callback, but not for network or parse errors.
		mListener.onRequestFinish();
	}
}
