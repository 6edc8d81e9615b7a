/*
 * Runs an HTTP request for a URL on its own thread. It forwards the text result, or null after an
 * exception, with its listener as a what=0 message to Http.handler.
 */
package com.welrivio.sdk.util;

import android.os.Message;
import android.util.Pair;

import com.welrivio.sdk.interf.OnHttpRequestResult;

final class HttpRequestThread extends Thread {
    final OnHttpRequestResult listener;
    final String url;

    HttpRequestThread(String url, OnHttpRequestResult listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String result = null;
        try {
            result = Http.httpRequest(this.url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Message msg = Http.handler.obtainMessage(0, new Pair(this.listener, result));
        Http.handler.sendMessage(msg);
    }
}
