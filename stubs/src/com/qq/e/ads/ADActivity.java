/** Stand-in for the GDT ad SDK's ADActivity (outside code): an empty screen; the ad wall itself is APPWall. */
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
