/*
 * Posts params to a URL on its own thread and expects an image back. It then queues a what=1
 * message carrying the listener and the bitmap on Http.handler, so HttpResultHandler delivers it
 * on that handler's thread.
 */
package com.welrivio.sdk.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Pair;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;

import java.util.List;

final class HttpImagePostThread extends Thread {
    final OnHttpImageRequestResult listener;
    final List params;
    final String url;

    HttpImagePostThread(String url, List params, OnHttpImageRequestResult listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            bitmap = Http.httpPostImage(this.url, this.params);
        } catch (Exception ex) {
            // Any exception is printed, and the listener still receives a null bitmap.
            ex.printStackTrace();
        }
        Message msg = Http.handler.obtainMessage(1, new Pair(this.listener, bitmap));
        Http.handler.sendMessage(msg);
    }
}
