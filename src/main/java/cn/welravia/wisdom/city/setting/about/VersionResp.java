/*
 * Read-only mapping of the version check reply: needupdate defaults to false and the strings to
 * null when the reply lacks them, since no code here assigns the fields.
 */
package cn.welravia.wisdom.city.setting.about;

import java.io.Serializable;

/**
 * 版本检测应答（字段在应答顶层）：needupdate, update_type ("3" 强制更新), download_url,
 * update_desc。
 */
public class VersionResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean needupdate;
	private String update_type;
	private String download_url;
	private String update_desc;

	public boolean getNeedupdate() {
		return needupdate;
	}

	public String getUpdate_type() {
		return update_type;
	}

	public String getDownload_url() {
		return download_url;
	}

	public String getUpdate_desc() {
		return update_desc;
	}
}
