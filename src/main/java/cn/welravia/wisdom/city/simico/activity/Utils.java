/*
 * Gives the download directory for app packages under the SD card root.
 */
package cn.welravia.wisdom.city.simico.activity;

import cn.welravia.wisdom.tools.SdCardTool;

public class Utils {
	/** 下载的应用安装包目录 */
	public static String getAppFilePath() {
		return SdCardTool.getSdcardDir() + "/ixining/apps";
	}
}
