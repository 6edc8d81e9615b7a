/*
 * Coordinates loading of classification data. Messages 2 and 3 start a local or a server load.
 * Each task reports back with the other code: local with 1, server with 0. msg.obj must hold a
 * Boolean, since it is unboxed in cases 0 and 1.
 */
package com.welrivio.sdk.activity;

import android.os.Handler;
import android.os.Message;

final class ClassificationEntryHandler extends Handler {

	final ClassificationEntryActivity activity;

	ClassificationEntryHandler(ClassificationEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Boolean firstClassificationSelected = (Boolean) msg.obj;
		switch (msg.what) {
		case 0:
			// After a server load: invalid data falls back to a local load only when the flag is
			// true.
			if (activity.manager.isDataValid())
				activity.show();
			else {
				if (firstClassificationSelected)
					new LocalLoadTask(activity, (byte) 0).execute(new Boolean[] { false });
				else
					activity.showRetry();
			}
			break;
		case 1:
			// After a local load: invalid data falls back to a server load only when the flag is
			// true.
			if (activity.manager.isDataValid())
				activity.show();
			else {
				if (firstClassificationSelected)
					new ServerLoadTask(activity, (byte) 0).execute(new Boolean[] { false });
				else
					activity.showRetry();
			}
			break;
		case 2:
			new LocalLoadTask(activity, (byte) 0).execute(new Boolean[] { firstClassificationSelected });
			break;
		case 3:
			new ServerLoadTask(activity, (byte) 0).execute(new Boolean[] { firstClassificationSelected });
			break;
		}
	}

}
