/*
 * Turns download events, posted as messages carrying a DownloadTaskModel, into notifications,
 * broadcasts and service shutdown for DownloadFileService. Message code 2 reports progress, 3
 * reports failure and 1 reports completion; other codes are ignored. Failure and completion both
 * remove the task from the service's static downLoadMap by its URL and stop the service once that
 * map is empty, so each task must be registered there under the same URL.
 */
package com.welrivio.sdk.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welrivio.sdk.data.DownloadTaskModel;

final class DownloadServiceHandler extends Handler {
    final DownloadFileService service;

    DownloadServiceHandler(DownloadFileService client) {
        this.service = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The cast runs before the switch, so every message sent here needs a DownloadTaskModel in
        // msg.obj.
        DownloadTaskModel task = (DownloadTaskModel) msg.obj;
        Intent intent;
        switch (msg.what) {
            case 2:
                // Progress updates the ongoing notification with the total and downloaded sizes
                // and, when requested, broadcasts the same figures with the task's arg so
                // receivers can tell tasks apart.
                if (task.getNeedShowNotification()) {
                    service.showDownloadNotification(task.getNotificationId(), task.getTaskName()+"正在下载中", task.getTotalSize(), task.getDownloadSize(), false);
                }
                if (task.getNeedBroadcast()) {
                    intent = new Intent("com.welrivio.DOWNLOAD_FILE_PROGRESS_ACTION");
                    intent.putExtra("arg", task.getArg());
                    intent.putExtra("totalSize", task.getTotalSize());
                    intent.putExtra("curDownloadSize", task.getDownloadSize());
                    service.sendBroadcast(intent);
                    return;
                }
                return;
            case 3:
                if (task.getNeedShowNotification()) {
                    // On failure the notification is updated with true as its last argument, and
                    // the finish broadcast carries result false.
                    service.showDownloadNotification(task.getNotificationId(), task.getTaskName()+"下载失败", task.getTotalSize(), task.getDownloadSize(), true);
                }
                if (task.getNeedBroadcast()) {
                    intent = new Intent("com.welrivio.DOWNLOAD_FILE_FINISH_ACTION");
                    intent.putExtra("arg", task.getArg());
                    intent.putExtra("result", false);
                    service.sendBroadcast(intent);
                }
                DownloadFileService.downLoadMap.remove(task.getTaskUrl());
                if (DownloadFileService.downLoadMap.size() == 0) {
                    service.stopSelf();
                    return;
                }
                return;
            case 1:
                // On success the progress notification is cancelled, the file is installed as an
                // APK if the task asks for it, and the finish broadcast carries result true.
                if (task.getNeedShowNotification()) {
                    service.notificationManager.cancel(task.getNotificationId());
                }
                if (task.getNeedInstall()) {
                    service.installApk(task.getFileName());
                }
                if (task.getNeedBroadcast()) {
                    intent = new Intent("com.welrivio.DOWNLOAD_FILE_FINISH_ACTION");
                    intent.putExtra("arg", task.getArg());
                    intent.putExtra("result", true);
                    service.sendBroadcast(intent);
                }
                DownloadFileService.downLoadMap.remove(task.getTaskUrl());
                if (DownloadFileService.downLoadMap.size() == 0) {
                    service.stopSelf();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
