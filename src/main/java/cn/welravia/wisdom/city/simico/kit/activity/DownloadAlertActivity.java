/*
 * Shows one dialog whose content depends on the isDownload and isWait extras. When a download is
 * already running, it shows a message with a single OK button; otherwise it offers to download the
 * given menu with Download and Cancel buttons. Choosing Download starts AppDownloadService with
 * the same MenuItem, and that service drops the request if another download is in progress.
 * However the dialog closes, including by a button press, the activity finishes.
 */
package cn.welravia.wisdom.city.simico.kit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.welravia.wisdom.city.simico.base.AppDownloadService;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;

/**
 * 应用下载提示。extras：MenuMessage（要下载的 MenuItem，或正在下载的那个）、
 * isDownload（下载服务已在运行）、isWait（正在下载的是另一个应用）。
 * 确认下载时以同一 extra "MenuMessage" 启动 AppDownloadService。对话框关闭即结束本页。
 */
public class DownloadAlertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		final MenuItem menu = (MenuItem) intent.getSerializableExtra("MenuMessage");
		boolean isDownload = intent.getBooleanExtra("isDownload", false);
		boolean isWait = intent.getBooleanExtra("isWait", false);
		// A missing MenuItem gives an empty name in the messages rather than failing.
		String name = menu == null ? "" : menu.getMenuName();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("下载提示");
		if (isDownload) {
			builder.setMessage(isWait ? "正在下载" + name + "，请等它下载完成后再试"
					: name + "正在下载中");
			builder.setPositiveButton("确定", null);
		} else {
			builder.setMessage("还没有安装" + name + "，是否下载？");
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent service = new Intent(DownloadAlertActivity.this,
							AppDownloadService.class);
					service.putExtra("MenuMessage", menu);
					startService(service);
				}
			});
			builder.setNegativeButton("取消", null);
		}
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dialog.show();
	}
}
