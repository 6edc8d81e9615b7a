/*
 * Delivers results from the HTTP worker threads. Each message holds a Pair of listener and result,
 * and what selects the type: 0 sends text to OnHttpRequestResult and 1 sends a Bitmap to
 * OnHttpImageRequestResult. The callback runs on the thread of this handler's looper.
 */
package com.welrivio.sdk.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;
import com.welrivio.sdk.interf.OnHttpRequestResult;

final class HttpResultHandler extends Handler {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Pair textReply = (Pair) msg.obj;
                ((OnHttpRequestResult) textReply.first).onHttpRequestResult((String) textReply.second);
                return;
            case 1:
                Pair imageReply = (Pair) msg.obj;
                ((OnHttpImageRequestResult) imageReply.first).onHttpRequestResult((Bitmap) imageReply.second);
                return;
            default:
                return;
        }
    }
}
