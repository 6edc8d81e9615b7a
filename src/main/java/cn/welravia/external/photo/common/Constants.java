/*
 * Derives the photo API root and the image root from the shared server root, so both follow the
 * system property and end in a slash.
 */
package cn.welravia.external.photo.common;

import cn.welravia.config.BaseConfig;

/**
 * 随手拍服务地址
 */
public class Constants {

	/** 接口根地址，以 "/" 结尾 */
	public static String GET_SERVER_ROOT_URL() {
		return BaseConfig.serverRoot() + "photo/";
	}

	/** 图片根地址（图片的相对路径拼在后面），以 "/" 结尾 */
	public static String GET_IMAGE_ROOT_URL() {
		return BaseConfig.serverRoot() + "photo/img/";
	}
}
