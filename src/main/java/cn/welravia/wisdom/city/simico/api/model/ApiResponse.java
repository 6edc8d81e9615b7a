/*
 * Wraps one parsed response envelope, reading status, msg and data once in the constructor and
 * keeping the raw object for toString.
 */
package cn.welravia.wisdom.city.simico.api.model;

import org.json.JSONObject;

/**
 * 接口应答信封 {"status","msg","timestamp","data"}；data 为 JSONArray 或 JSONObject。
 */
public class ApiResponse {
	private final JSONObject json;
	private final String status;
	private final String message;
	private final Object data;

	public ApiResponse(JSONObject json) {
		this.json = json;
		this.status = json.optString("status", "");
		// A missing or JSON-null msg becomes empty, so getErrorMessage falls back to its generic
		// text.
		this.message = json.isNull("msg") ? "" : json.optString("msg");
		// Null when missing or JSON null; otherwise it is the raw value, which callers cast.
		this.data = json.isNull("data") ? null : json.opt("data");
	}

	public Object getData() {
		return data;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/** 原始应答 JSON */
	@Override
	public String toString() {
		return json.toString();
	}
}
