/*
 * Handler that, on a message whose what is 0, hands SubjectClass's current icon to its image
 * listener if one is set, so the listener runs on the handler's thread; other codes do nothing.
 */
package com.welrivio.sdk.data;

import android.os.Handler;
import android.os.Message;

final class SubjectClassHandler extends Handler {
    final SubjectClass subjectClass;

    SubjectClassHandler(SubjectClass subjectclass)
    {
        subjectClass = subjectclass;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            if(subjectClass.onHttpImageRequestResult != null)
                subjectClass.onHttpImageRequestResult.onHttpRequestResult(subjectClass.icon);
            break;
        }
    }
}
