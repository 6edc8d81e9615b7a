/*
 * Handler that, for message code 0, passes the Subject's current image to its image listener when
 * one is registered, on the handler's thread; other codes are ignored.
 */
package com.welrivio.sdk.data;

import android.os.Handler;
import android.os.Message;

final class SubjectHandler extends Handler {
    final Subject subject;

    SubjectHandler(Subject subject1)
    {
        subject = subject1;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            if(subject.onHttpImageRequestResult != null)
                subject.onHttpImageRequestResult.onHttpRequestResult(subject.image);
            break;
        }
    }
}
