/*
 * A clickable text span that calls OrderActivity.logout() when tapped and draws its text
 * underlined in a fixed color.
 */
package com.welrivio.sdk.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class OrderLogoutSpan extends ClickableSpan {
    final OrderActivity activity;

    private OrderLogoutSpan(OrderActivity activity) {
        this.activity = activity;
    }

    OrderLogoutSpan(OrderActivity activity, byte b) {
        this(activity);
    }

    public final void onClick(View widget) {
        activity.logout();
    }

    public final void updateDrawState(TextPaint ds) {
        // super is not called, so the paint's linkColor is never applied. The ARGB value here
        // replaces it whatever the theme.
        ds.setColor(0xBF0000CF);
        ds.setUnderlineText(true);
    }


}
