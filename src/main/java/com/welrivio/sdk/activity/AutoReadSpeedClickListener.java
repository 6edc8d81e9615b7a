/*
 * Handles taps on the auto-read speed popup. The decrease and increase buttons change the page
 * view's auto-read speed, save the new value under "reader_auto_read_speed" in the activity's
 * preferences, and show it in the popup's text view. The stop button closes the popup, ends
 * auto-reading, restores the screen timeout, records reading progress and redraws the current page
 * without a turn.
 */
package com.welrivio.sdk.activity;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

final class AutoReadSpeedClickListener implements View.OnClickListener {
   final ReaderActivity activity;
   final TextView textView;
   final PopupWindow popupWindow;

   AutoReadSpeedClickListener(
      ReaderActivity activity, 
      TextView textview, 
      PopupWindow popupwindow) {
      this.activity = activity;
      this.textView = textview;
      this.popupWindow = popupwindow;
   }

   public final void onClick(View v) {
       int speed;		
       // The editor is created on every click, including clicks that match no button, but it is
       // only committed in the two speed branches.
       SharedPreferences.Editor editor = this.activity.prefs.edit();
       int id = v.getId();
       if(id ==  this.activity.res.getid("reader_decrease_auto_read_speed")) {
            this.activity.pageView.decreaseAutoReadSpeed();
            speed = this.activity.pageView.getAutoReadSpeed();
            // The value saved is read back from the page view after the change, so any limit the
            // page view applies to the speed is what gets stored and displayed.
            editor.putInt("reader_auto_read_speed", speed);
            editor.commit();
            this.textView.setText(String.valueOf(speed));
       } else if(id == this.activity.res.getid("reader_increase_auto_read_speed")) {
            this.activity.pageView.increaseAutoReadSpeed();
            speed = this.activity.pageView.getAutoReadSpeed();
            editor.putInt("reader_auto_read_speed", speed);
            editor.commit();
            this.textView.setText(String.valueOf(speed));
       } else if(id == this.activity.res.getid("stop")) {
            this.popupWindow.dismiss();
            this.activity.pageView.stopAutoRead();
            // SCREEN_OFF_TIMEOUT is in milliseconds, so 300000 sets a five-minute timeout.
            Settings.System.putInt(this.activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
            this.activity.recordRead();
            this.activity.pagefactory.onDrawPage(this.activity.mCurPageCanvas);
            // Passing the current bitmap as both pages makes the view show a still page with no
            // turn in progress.
            this.activity.pageView.setBitmaps(this.activity.mCurPageBitmap, this.activity.mCurPageBitmap);
            this.activity.pageView.postInvalidate();
    }

}
}
