/*
 * Handles the server's reply to a logout request: an empty or null reply shows a failure toast
 * asking the user to check the network, and any other reply clears the session.
 */
package com.welrivio.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrivio.sdk.interf.OnHttpRequestResult;
import com.welrivio.sdk.util.Http;

final class LogoutResultListener implements OnHttpRequestResult {

    final Context context;

    LogoutResultListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onHttpRequestResult(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "一键解绑失败，请检查网络再重试。", Toast.LENGTH_LONG).show();
        } else {
            // The cookie file, HTTP context and HTTP client are all cleared before the success
            // toast, and the reply's content is not checked beyond being non-empty.
            Http.deleteCookieFile();
            Http.destroyHttpContext();
            Http.destroyHttpClient();
            Toast.makeText(context, "退出登录成功", Toast.LENGTH_LONG).show();
        }
    }
}
