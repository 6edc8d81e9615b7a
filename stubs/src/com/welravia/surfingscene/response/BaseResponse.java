/** Stand-in for the video SDK's reply (outside code): the platform's JSON answer, read with gson. */
package com.welravia.surfingscene.response;

import java.util.List;

import com.welravia.surfingscene.entity.GlobalEyeEntity;

public class BaseResponse {

	/** "1" means OK; "-1" means the platform could not be reached. */
	private String returnCode;
	private List<GlobalEyeEntity> geyes;
	private GlobalEyeEntity geye;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	/** The cameras of a list call (an ArrayList), or null when refused. */
	public List<GlobalEyeEntity> getGeyes() {
		return geyes;
	}

	/** The one camera of a stream-address call. */
	public GlobalEyeEntity getGeye() {
		return geye;
	}

	/** The cameras of a scenic activity (the reply of Travel.getYxpstacticsGeyeimg). */
	public List<GlobalEyeEntity> getYxpstacticsGeyeimg() {
		return geyes;
	}
}
