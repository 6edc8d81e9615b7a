/** Stand-in for the video SDK's camera entry (outside code): one camera as the platform describes it. */
package com.welravia.surfingscene.entity;

public class GlobalEyeEntity {

	/** A user's camera: its PU id and channel number, owner and whether it pans/tilts/zooms. */
	private String puidAndChannelno;
	private String userId;
	private Integer ptzFlag;
	/** A scenic camera: its id, the activity it belongs to and its stream address. */
	private Integer geyeId;
	private Long actionId;
	private String rtspAddr;

	public String getPuidAndChannelno() {
		return puidAndChannelno;
	}

	public String getUserId() {
		return userId;
	}

	public Integer getPtzFlag() {
		return ptzFlag;
	}

	public Integer getGeyeId() {
		return geyeId;
	}

	public Long getActionId() {
		return actionId;
	}

	public String getRtspAddr() {
		return rtspAddr;
	}
}
