/*
 * Static accessors for the push switch, kept under a single preference key.
 */
package cn.welravia.wisdom.push;

import android.content.Context;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 推送开关，保存在配置 k_push_enabled 中，默认开启。
 */
public class PushUtil {
	private static final String KEY_PUSH_ENABLED = "k_push_enabled";

	public static boolean getPushEnabled(Context context) {
		// true is returned when the key has never been written.
		return SharedPreferencesUtil.getBoolean(context, KEY_PUSH_ENABLED, true);
	}

	public static void setPushEnabled(Context context, boolean enabled) {
		SharedPreferencesUtil.setBoolean(context, KEY_PUSH_ENABLED, enabled);
	}
}
