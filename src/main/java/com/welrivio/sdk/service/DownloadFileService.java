/*
 * Each task runs on its own DownloadThread, which calls downloadFile, while DownloadServiceHandler
 * receives the messages that downloadFile posts. onStartCommand records a new task in the static
 * downLoadMap, keyed by URL, before its thread starts, so isDownloading turns away a second start
 * for the same URL while the entry is present. onCreate runs before any onStartCommand, so
 * notificationManager and handler are set before any download thread can use them.
 */
package com.welrivio.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.welrivio.sdk.data.DownloadTaskModel;
import com.welrivio.sdk.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载文件（字体、安装包）：每个任务一个 DownloadThread，进度和结果经 DownloadServiceHandler 在主线程
 * 通知栏显示并广播。任务以地址为键记在 downLoadMap 里，都完成后服务自行停止。
 */
public class DownloadFileService extends Service {
	private static final String TAG = "DownloadFileService";
	private static final String CHANNEL = "download";

	/**
	 * Keyed by task URL and shared by all instances; entries are added on the main thread in
	 * onStartCommand before the matching thread starts.
	 */
	static final Map downLoadMap = new HashMap();

	NotificationManager notificationManager;
	private DownloadServiceHandler handler;

	public static boolean isDownloading(String url) {
		return downLoadMap.containsKey(url);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26 (O); below that showDownloadNotification
		// uses the builder constructor without a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载",
					NotificationManager.IMPORTANCE_LOW));
		}
		handler = new DownloadServiceHandler(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing "param" extra leaves task null, so nothing starts.
		DownloadTaskModel task = intent == null ? null : (DownloadTaskModel) intent.getSerializableExtra("param");
		// A URL already in downLoadMap is ignored, so two threads never write the same file for
		// one URL.
		if (task != null && !isDownloading(task.getTaskUrl())) {
			downLoadMap.put(task.getTaskUrl(), task);
			new DownloadThread(this, task, (byte) 0).start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Reusing an id replaces that notification. When total is 0 or less the bar is indeterminate,
	 * e.g. total 0 with done 4096. A failed download shows the error icon and no bar.
	 */
	void showDownloadNotification(int id, String title, int total, int done, boolean failed) {
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, CHANNEL)
				: new Notification.Builder(this);
		builder.setSmallIcon(failed ? android.R.drawable.stat_notify_error : android.R.drawable.stat_sys_download)
				.setContentTitle(title);
		if (!failed) {
			builder.setProgress(total, done, total <= 0);
		}
		notificationManager.notify(id, builder.build());
	}

	/** 在下载线程里运行：边下边报进度（消息 2），完成为 1，失败为 3（并删掉不完整的文件） */
	void downloadFile(DownloadTaskModel task) {
		File file = new File(task.getFileName());
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(task.getTaskUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200 goes to the catch, so the file is deleted and message 3 is
			// sent.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			// getContentLength is -1 when the length is unknown; clamping it to 0 makes
			// showDownloadNotification draw an indeterminate bar.
			task.setTotalSize(Math.max(conn.getContentLength(), 0));
			task.setDownloadSize(0);
			// Every message carries the same task object, which is changed afterwards, so the
			// handler reads the sizes current at handling time.
			handler.obtainMessage(2, task).sendToTarget();
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				task.setDownloadSize(task.getDownloadSize() + n);
				// One progress message per read of up to 8192 bytes, e.g. about 128 messages for a
				// 1 MB file.
				handler.obtainMessage(2, task).sendToTarget();
			}
			out.close();
			in.close();
			handler.obtainMessage(1, task).sendToTarget();
		} catch (Exception e) {
			Log.e(TAG, task.getTaskUrl(), e);
			// No truncated file stays at task.getFileName() after a failure.
			file.delete();
			handler.obtainMessage(3, task).sendToTarget();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	void installApk(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// The flag is required to start an activity from a Service context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
