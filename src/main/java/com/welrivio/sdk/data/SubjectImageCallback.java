/*
 * Takes the cover bitmap downloaded for a Subject, keeps it on the Subject, writes it to local
 * storage, then passes it on to the Subject's own image listener.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class SubjectImageCallback implements OnHttpImageRequestResult {
    final Subject subject;

    SubjectImageCallback(Subject subject1)
    {
        subject = subject1;
    }

    public final void onHttpRequestResult(Bitmap bitmap)
    {
        subject.image = bitmap;
        subject.writeCover2Local(bitmap);
        subject.onHttpImageRequestResult.onHttpRequestResult(bitmap);
    }
}
