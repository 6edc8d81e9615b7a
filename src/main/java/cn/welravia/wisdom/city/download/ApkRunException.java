package cn.welravia.wisdom.city.download;

/**
 * 应用无法启动（未安装或找不到入口）。
 */
public class ApkRunException extends Exception {
	private static final long serialVersionUID = 1L;

	public ApkRunException(String message) {
		super(message);
	}
}
