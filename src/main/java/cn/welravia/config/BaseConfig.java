/*
 * Builds every server URL from one root, read from a system property with a local default; the
 * root always gains a trailing slash so callers can append paths directly.
 */
package cn.welravia.config;

/**
 * 服务器地址配置。根地址取系统属性 aixining.server.root，默认本机回环地址。
 */
public class BaseConfig {
	public static final String SERVER_ROOT_PROPERTY = "aixining.server.root";
	private static final String DEFAULT_SERVER_ROOT = "http://127.0.0.1:8990/";

	/** 服务器根地址，总以 / 结尾 */
	public static String serverRoot() {
		String root = System.getProperty(SERVER_ROOT_PROPERTY, DEFAULT_SERVER_ROOT);
		return root.endsWith("/") ? root : root + "/";
	}

	/** 首页地址，后面直接拼接参数 */
	public static String GET_HOME_URL() {
		// The property is read on each call, so a change applies at once.
		return serverRoot() + "home?";
	}

	/** 图片上传根地址（以 / 结尾） */
	public static String GET_UP_LOAD_IMAGE_ROOT_URL() {
		return serverRoot();
	}
}
