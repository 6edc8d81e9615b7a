/*
 * Upload response parsed from JSON. isSuccess is true only when status is exactly the string
 * "200", and getUrl returns the image address sent back by the server.
 */
package cn.welravia.external.photo.upload;

import java.io.Serializable;

/**
 * 图片上传应答：{"status","msg","timestamp","url"}，url 是图片在服务器上的相对地址。
 */
public class UpLoadImageResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	private String msg;
	private String url;

	public boolean isSuccess() {
		return "200".equals(status);
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}
}
