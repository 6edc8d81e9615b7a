/*
 * Standalone Volley request for hot keywords. It reuses BaseRequest's URL root, common body,
 * content type and body parsing, but checks the status itself while parsing and delivers only the
 * data object to a plain Volley listener.
 */
package cn.welravia.wisdom.city.simico.api.request;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 热门搜索关键字：监听器直接拿到应答的 data 对象（其中 item_list[].key_word）。
 */
public class GetHotKeywordRequest extends Request<JSONObject> {

	private final Response.Listener<JSONObject> mListener;
	private final JSONObject mParams;

	public GetHotKeywordRequest(Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// Built with the same URL pattern as BaseRequest subclasses, with serverRoot read at
		// construction.
		super(Method.POST, BaseRequest.serverRoot + "api/GetHotKeyword", errorListener);
		mListener = listener;
		mParams = BaseRequest.commonParams();
		setShouldCache(false);
	}

	@Override
	public String getBodyContentType() {
		return BaseRequest.CONTENT_TYPE;
	}

	@Override
	public byte[] getBody() {
		return BaseRequest.toBody(mParams);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			JSONObject body = BaseRequest.parseBody(response);
			// A non-200 status becomes a VolleyError carrying msg, so it reaches the error
			// listener rather than the success listener.
			if (!"200".equals(body.optString("status"))) {
				return Response.error(new VolleyError(body.optString("msg")));
			}
			JSONObject data = body.optJSONObject("data");
			// A missing or non-object data value is delivered as an empty object, never as null.
			return Response.success(data == null ? new JSONObject() : data,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// With a null listener, the parsed data is simply dropped.
		if (mListener != null) {
			mListener.onResponse(response);
		}
	}
}
