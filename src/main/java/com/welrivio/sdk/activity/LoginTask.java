/*
 * Logs in on a background thread. It builds the request from the active chapter's login
 * parameters, posts it to the chapter's login URL, and parses the reply into a Chapter for the
 * same book and chapter ids. On the main thread, the progress dialog is dismissed and the Chapter
 * goes to LoginActivity.onLoginResult.
 */
package com.welrivio.sdk.activity;

import android.os.AsyncTask;

import com.welrivio.sdk.chapter.Chapter;
import com.welrivio.sdk.chapter.ChapterFactory;
import com.welrivio.sdk.util.Http;

import java.util.List;

final class LoginTask extends AsyncTask {
    final LoginActivity activity;

    private LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    LoginTask(LoginActivity activity, byte b) {
        this(activity);
    }

    protected final Object doInBackground(Object[] arg) {
        // execute must be given at least two strings. They are passed in order to getLoginParams.
        String[] param = (String[])arg;
        List list = activity.chapter.getLoginParams(param[0], param[1]);
        String httpResult = Http.httpPost(activity.chapter.getLoginUrl(), list);
        return ChapterFactory.parseData(activity.chapter.getBid(), activity.chapter.getCid(), httpResult);
    }

    protected final void onPostExecute(Object arg) {
        Chapter chapter = (Chapter)arg;
        activity.progressDialog.dismiss();
        activity.onLoginResult(chapter);
    }

}
