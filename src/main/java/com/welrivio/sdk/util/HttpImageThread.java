/*
 * Requests an image from a URL on its own thread and posts the listener with the bitmap as a
 * what=1 message to Http.handler, which delivers it on the handler's thread.
 */
package com.welrivio.sdk.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Pair;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class HttpImageThread extends Thread {
    final OnHttpImageRequestResult listener;
    final String url;

    HttpImageThread(String url, OnHttpImageRequestResult listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            bitmap = Http.httpRequestImage(this.url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Message msg = Http.handler.obtainMessage(1, new Pair(this.listener, bitmap));
        Http.handler.sendMessage(msg);
    }
}
