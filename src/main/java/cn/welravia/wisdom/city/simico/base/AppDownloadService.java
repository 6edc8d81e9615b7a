/*
 * Downloads one app installer at a time on a background thread. onStartCommand reads the MenuItem
 * from the extra "MenuMessage", claims the static menuItem slot and hands the item to download.
 * download writes to a .apk.tmp file and renames it to <package>.apk only once the whole body has
 * been copied. A finally block clears the slot and stops the service, so a failed download also
 * frees the slot for the next request.
 */
package cn.welravia.wisdom.city.simico.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.welravia.wisdom.city.simico.activity.Utils;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import cn.welravia.wisdom.tools.SdCardTool;
import java.net.URL;

/**
 * 下载应用安装包：extra "MenuMessage"（MenuItem）的 appUrl 存为 Utils.getAppFilePath()/包名.apk。
 * 一次下载一个，menuItem 为正在下载的应用。
 */
public class AppDownloadService extends Service {
	/**
	 * Lets callers tell whether a download is running. It is non-null from the accepted start
	 * request until the worker thread finishes, whether that thread succeeds or fails.
	 */
	public static MenuItem menuItem;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MenuItem menu = intent == null ? null : (MenuItem) intent.getSerializableExtra("MenuMessage");
		// A null intent, a missing extra, or any request that arrives while another download holds
		// menuItem is dropped, not queued.
		if (menu == null || menuItem != null) {
			return START_NOT_STICKY;
		}
		menuItem = menu;
		final MenuItem m = menu;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(m);
				} catch (Exception e) {
					Log.e("app download failed: " + m.getAppUrl(), e);
				} finally {
					menuItem = null;
					stopSelf();
				}
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void download(MenuItem menu) throws Exception {
		File dir = new File(Utils.getAppFilePath());
		dir.mkdirs();
		// Writing to a temporary name means a partial file never appears under the final .apk
		// name.
		File tmp = new File(dir, menu.getPackage_() + ".apk.tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(menu.getAppUrl()).openConnection();
		try {
			SdCardTool.copy(conn.getInputStream(), new FileOutputStream(tmp));
		} finally {
			conn.disconnect();
		}
		if (!tmp.renameTo(new File(dir, menu.getPackage_() + ".apk"))) {
			throw new IllegalStateException("cannot rename " + tmp);
		}
	}
}
