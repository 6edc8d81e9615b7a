/*
 * Posts params to a URL on its own thread and sends the reply text with its listener as a what=0
 * message to Http.handler, which passes the text to the OnHttpRequestResult listener.
 */
package com.welrivio.sdk.util;

import android.os.Message;
import android.util.Pair;

import com.welrivio.sdk.interf.OnHttpRequestResult;

import java.util.List;

final class HttpPostThread extends Thread {
    final OnHttpRequestResult listener;
    final List params;
    final String url;

    HttpPostThread(String url, List params, OnHttpRequestResult listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String result = null;
        try {
            result = Http.httpPost(this.url, this.params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Message msg = Http.handler.obtainMessage(0, new Pair(this.listener, result));
        Http.handler.sendMessage(msg);
    }
}
