/*
 * Positive-button handler for the download confirmation dialog. It starts the activity's file
 * download service only when the network is connected. Otherwise it shows an error toast.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welrivio.sdk.util.ByteUtil;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final ReaderActivity activity;

	DownloadConfirmListener(ReaderActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		if (ByteUtil.isNetworkConnected(this.activity.getApplicationContext())) {
			this.activity.startDownloadFileService();
			// Dismissal happens only on success; when offline the dialog stays open so the user
			// can try again.
			dialoginterface.dismiss();
		} else {
			Toast.makeText(this.activity.getApplicationContext(), this.activity.res.getstring("reader_download_error_info") , Toast.LENGTH_SHORT).show();
		}
	}
}
