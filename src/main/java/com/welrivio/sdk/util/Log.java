/*
 * Wraps android.util.Log for warn, info and error and returns the platform call's value. While
 * save2file is true, it also appends each message to a daily file under the configured root
 * directory.
 */
package com.welrivio.sdk.util;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

public class Log {
    public static boolean save2file = false;

    public static int w(String TAG, String str) {
        if (save2file) {
            log2File(TAG, str);
        }
        return android.util.Log.w(TAG, str);
    }

    public static int i(String TAG, String str) {
        if (save2file) {
            log2File(TAG, str);
        }
        return android.util.Log.i(TAG, str);
    }

    public static int e(String TAG, String str, Throwable tr) {
        if (save2file) {
            log2File(TAG, str);
        }
        return android.util.Log.e(TAG, str, tr);
    }

    /**
     * Synchronized so concurrent callers append whole lines; any exception during the write is
     * printed, not thrown to the caller.
     */
    public synchronized static void log2File(String TAG, String message) {
        try {
            String path = Configure.getRootdir();
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdir();
            }

            String logFolderPath = path + File.separator + "log";
            folder = new File(logFolderPath);
            if (!folder.exists()) {
                folder.mkdir();
            }
            String currentTime = DateFormatUtil.format("yyyy-MM-dd", new Date());
            // There is one file per day: the date is part of the file name and FileWriter opens it
            // in append mode.
            String logFile = logFolderPath + File.separator + "bookreader" + currentTime + ".log";

            try (FileWriter fw = new FileWriter(logFile, true)) {
                String time = DateFormatUtil.format("yyyy-MM-dd HH:mm:ss", new Date());
                // Each line is the timestamp directly followed by the tag, then a space, the
                // message and CRLF.
                message = time + TAG + " " + message + "\r\n";
                fw.write(message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
