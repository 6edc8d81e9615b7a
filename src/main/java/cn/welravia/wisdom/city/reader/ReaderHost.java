/*
 * Connects the reader SDK to the host app: init hands a ReaderBookshelf and a ReaderHost to
 * Iqiyoo.init, and readNow turns a book into an explicit intent for the SDK's reader activity.
 */
package cn.welravia.wisdom.city.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrivio.sdk.Iqiyoo;
import com.welrivio.sdk.interf.OnReadNow;

/**
 * 宿主一侧的阅读器接入：启动时把书架和“立即阅读”交给阅读器。
 */
public class ReaderHost implements OnReadNow {

	/** 在 Application.onCreate 里调用 */
	public static void init(Context context) {
		Iqiyoo.init(context, new ReaderBookshelf(context), new ReaderHost());
	}

	/** 打开阅读界面（详情页在后台线程调用，故回到主线程） */
	@Override
	public void readNow(String bid, String firstCid, final Activity activity, String name, int status, String coverUrl) {
		// The target activity is named by string, so a wrong or missing class name fails only when
		// startActivity runs.
		final Intent intent = new Intent().setClassName(activity, "com.welrivio.sdk.activity.ReaderActivity");
		intent.putExtra("bid", bid);
		intent.putExtra("cid", firstCid);
		intent.putExtra("name", name);
		intent.putExtra("status", status);
		intent.putExtra("coverUrl", coverUrl);
		// The intent is final so the Runnable can capture it; starting happens on the UI thread
		// whatever thread readNow was called on.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.startActivity(intent);
			}
		});
	}
}
