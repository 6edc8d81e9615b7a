/*
 * Starts another installed app for a MenuItem, either by naming an explicit activity class or by
 * using the package's launcher intent. Every failure is reported as ApkRunException.
 */
package cn.welravia.wisdom.city.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import cn.welravia.wisdom.city.download.ApkRunException;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 启动已安装的应用。
 */
public class AppMgrUtils {
	/**
	 * Created eagerly, so getInstance needs no locking.
	 */
	private static AppMgrUtils instance = new AppMgrUtils();

	private AppMgrUtils() {
	}

	public static AppMgrUtils getInstance() {
		return instance;
	}

	/**
	 * 启动菜单对应的应用：有入口类（main）时启动该类，否则启动应用的默认入口。
	 *
	 * @param param   非空时作为 extra "k_app_param" 传给应用
	 * @param newTask 是否在新任务中启动
	 */
	public void startApp(Activity activity, MenuItem menu, String param, boolean newTask)
			throws ApkRunException {
		String pkg = menu.getPackage_();
		Intent intent;
		if (!StringUtil.isEmpty(menu.getMain())) {
			intent = new Intent();
			// This explicit path does not check that the package is installed. A missing class
			// makes startActivity throw ActivityNotFoundException, which is turned into
			// ApkRunException below.
			intent.setClassName(pkg, menu.getMain());
		} else {
			intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
			if (intent == null) {
				throw new ApkRunException("应用未安装: " + pkg);
			}
		}
		if (!StringUtil.isEmpty(param)) {
			intent.putExtra("k_app_param", param);
		}
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			throw new ApkRunException("无法启动应用: " + pkg);
		}
	}
}
