/*
 * Holds one server reply: the envelope fields status, msg and timestamp, the raw reply text, and
 * the object parsed from the reply.
 */
package cn.welravia.wisdom.http;

/**
 * 服务器应答：信封 {"status","msg","timestamp","data"} 与按类型解析出的对象。
 */
public class BaseResp {
	/**
	 * Compared as text, so only the exact string "200" counts as success; null, " 200" or any
	 * other status fail.
	 */
	public static final String STATUS_OK = "200";

	private String status;
	private String msg;
	private String timestamp;
	private String httpResult;
	private Object obj;

	public boolean isSuccess() {
		return STATUS_OK.equals(status);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/** 原始应答文本 */
	public String getHttpResult() {
		return httpResult;
	}

	public void setHttpResult(String httpResult) {
		this.httpResult = httpResult;
	}

	/** 按请求给定的类型解析出的整个应答 */
	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
