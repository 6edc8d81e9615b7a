/**
 * Stand-in for the ZXing scanner screen (outside code; a camera is a device): answers at once with
 * RESULT_OK and the extra "scan_result" taken from the system property aixining.scan.result
 * (empty when unset).
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
	public static final String SCAN_RESULT_PROPERTY = "aixining.scan.result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("scan_result", System.getProperty(SCAN_RESULT_PROPERTY, ""));
		setResult(RESULT_OK, data);
		finish();
	}
}
