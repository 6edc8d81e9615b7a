/*
 * Serializable holder for one message's title, content and link address. It has no setters, so its
 * fields are filled only by deserialization or reflection.
 */
package cn.welravia.wisdom.notify;

import java.io.Serializable;

/**
 * 一条推送/公告消息的内容（通知表 msg_info 字段的 JSON）。
 */
public class MsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
