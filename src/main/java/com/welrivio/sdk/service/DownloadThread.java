/*
 * Runs one download on its own thread. When the task wants a notification, the thread shows an
 * initial one under id 8 and records that id on the task, so DownloadServiceHandler later updates
 * or cancels that same notification. It then calls downloadFile on this thread.
 */
package com.welrivio.sdk.service;

import com.welrivio.sdk.data.DownloadTaskModel;

final class DownloadThread extends Thread {
    final DownloadFileService service;
    DownloadTaskModel task;

    private DownloadThread(DownloadFileService client, DownloadTaskModel task) {
        this.service = client;
        this.task = task;
    }

    DownloadThread(DownloadFileService client, DownloadTaskModel task, byte unused) {
        this(client, task);
    }

    @Override
    public final void run() {
        if (this.task.getNeedShowNotification()) {
            this.service.showDownloadNotification(8, this.task.getTaskName(), 0, 0, false);
            this.task.setNotificationId(8);
        }
        this.service.downloadFile(this.task);
        super.run();
    }
}
