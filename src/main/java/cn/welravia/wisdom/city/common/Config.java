/*
 * Derives the city client's SD card directories from one root, and exposes the image base address
 * and a fixed API address built from the server root.
 */
package cn.welravia.wisdom.city.common;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.tools.SdCardTool;

import java.io.File;

/**
 * 城市客户端配置：SD 卡目录与接口地址。
 */
public class Config extends BaseConfig {
	public static final String SDCARD_CITY_ROOT = SdCardTool.getSdcardDir() + "/ixining";
	/** 临时文件（头像 <mobile>.jpg） */
	public static final String SDCARD_CITY_TMP = SDCARD_CITY_ROOT + "/tmp";
	/** 底部导航图标 */
	public static final String SDCARD_BOTTOM_ICONS = SDCARD_CITY_ROOT + "/bottom_icons";
	/** 个人中心图标 */
	public static final String SDCARD_PERSON_CENTER_ICONS = SDCARD_CITY_ROOT + "/person_center_icons";

	/** 相对图片地址的前缀 */
	public static String GET_IMAGE_ROOT_URL() {
		return serverRoot();
	}

	/** 退出时清理临时文件 */
	public static void clear() {
		// listFiles gives null when the temp directory is missing, and then nothing is done.
		File[] files = new File(SDCARD_CITY_TMP).listFiles();
		if (files != null) {
			for (File f : files) {
				// Only plain files directly inside are deleted; subdirectories and their contents
				// stay.
				if (f.isFile()) {
					f.delete();
				}
			}
		}
	}

	public static class UrlConfig {
		/**
		 * Computed once, when the nested class is first loaded.
		 */
		public static final String URL_GDTUNION_SWITCHSTATUS = serverRoot() + "api/GDTUnionSwitchstatus";
	}
}
