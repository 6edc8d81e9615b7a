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
        // what 0 carries a text reply and what 1 an image. obj is a Pair of listener and result,
        // and the result may be null.
        switch (msg.what) {
            case 0:
                Pair obj = (Pair) msg.obj;
                ((OnHttpRequestResult) obj.first).onHttpRequestResult((String) obj.second);
                return;
            case 1:
                Pair objImage = (Pair) msg.obj;
                ((OnHttpImageRequestResult) objImage.first).onHttpRequestResult((Bitmap) objImage.second);
                return;
            default:
                return;
        }
    }
}
