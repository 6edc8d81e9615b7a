/*
 * Plain data holder for a row of the notification table: id, message type, message JSON text and
 * creation time as a long.
 */
package cn.welravia.wisdom.city.sqlite.model;

/**
 * 一条通知：类型（如 system 为系统公告）与消息 JSON（MsgEntity）。
 */
public class NotificationInfo {
	private long id;
	private String msgType;
	private String msgInfo;
	private long createTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
