/*
 * init uses app-specific external storage, or internal storage when getExternalFilesDir returns
 * null, and creates an "iqiyoo" folder inside it. getRootdir returns null until init has run.
 */
package com.welrivio.sdk.util;

import android.content.Context;

import java.io.File;

/**
 * 阅读器的配置：本地根目录、合作方编号和渠道号。init 由 Iqiyoo.init 调用。
 */
public class Configure {
	/** 宿主应用在阅读服务端的合作方编号 */
	private static final String THIRD_ID = "aixining";
	/** 宿主应用的渠道号 */
	private static final String CHANNEL = "aixining";

	private static String rootdir;

	public static void init(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		File root = new File(dir, "iqiyoo");
		root.mkdirs();
		rootdir = root.getPath();
	}

	public static String getRootdir() {
		return rootdir;
	}

	public static String getThirdId() {
		return THIRD_ID;
	}

	public static String getChannel() {
		return CHANNEL;
	}
}
