/*
 * Forwards each raw HTTP response string unchanged to the owning Subject's onBookHttpResult.
 */
package com.welrivio.sdk.data;

import com.welrivio.sdk.interf.OnHttpRequestResult;

final class SubjectHttpCallback  implements OnHttpRequestResult {
    final Subject subject;

    SubjectHttpCallback(Subject subject1)
    {
        subject = subject1;
    }

    public final void onHttpRequestResult(String response)
    {
        subject.onBookHttpResult(response);
    }
}
