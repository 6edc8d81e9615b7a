/*
 * Each getter calls getIdentifier with one fixed resource type in the host app's package, so an
 * unknown name yields 0 and callers must check for it. Keeping the application context instead of
 * the passed one avoids holding on to an Activity.
 */
package com.welrivio.sdk.util;

import android.content.Context;

/**
 * 按名字查宿主应用的资源编号（各界面的 res 字段），查不到为 0。
 */
public class ResourceUtil {
	private final Context context;

	public ResourceUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	private int get(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getid(String name) {
		return get(name, "id");
	}

	public int getstring(String name) {
		return get(name, "string");
	}

	public int getlayout(String name) {
		return get(name, "layout");
	}

	public int getdrawable(String name) {
		return get(name, "drawable");
	}

	public int getcolor(String name) {
		return get(name, "color");
	}

	/** 动画放在 res/xml 下 */
	public int getxml(String name) {
		return get(name, "xml");
	}
}
