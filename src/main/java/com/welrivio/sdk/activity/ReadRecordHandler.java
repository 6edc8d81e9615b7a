/*
 * Message 1 stamps the activity's download time as yyyy-MM-dd HH:mm and shows the order records.
 * Message 2 shows the retry view with a download error text. Any other code is ignored.
 */
package com.welrivio.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.welrivio.sdk.util.DateFormatUtil;

import java.util.Date;

final class ReadRecordHandler extends Handler {
	final ReadRecordActivity activity;
	
	ReadRecordHandler(ReadRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.downloadTime = DateFormatUtil.format("yyyy-MM-dd HH:mm",
					new Date());
			activity.showOrderRecord();
			break;
		case 2:
			activity.showOrderRecordFailedRetry(activity.res.getstring("reader_download_error_info"));
			break;
		}
	}
}
