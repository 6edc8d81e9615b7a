/*
 * Shows the font list. First it loads the locally known fonts through
 * FontStyleManager.loadFontStyleList(null) and binds them to a FontStyleAdapter. Then it asks the
 * server for the list, and only a non-null reply is parsed and refreshes the adapter, so a failed
 * request keeps the local list. A receiver for the download progress and finish broadcasts is
 * registered in onCreate and unregistered in onDestroy. The adapter, loaders and receiver share
 * this activity's fields (oldFontStyleId, the preferences, the cover queue and view map).
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.welrivio.sdk.data.FontStyleManager;
import com.welrivio.sdk.interf.OnHttpRequestResult;
import com.welrivio.sdk.util.Http;
import com.welrivio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多字体：列出本地和服务端的字体，可下载、预览、启用（选中的 customizeFontId 存入阅读设置，返回
 * RESULT_OK）和删除。下载由 DownloadFileService 完成，进度经 FontDownloadReceiver 显示。
 */
public class FontActivity extends Activity {
	ResourceUtil res;
	FontStyleAdapter adapter;
	/** 选作自定义字体的那种，没有为 -1 */
	int oldFontStyleId;
	/** 阅读器的设置（默认的那份，与 ReaderActivity 同） */
	SharedPreferences sharedPreferences;
	/** 排队逐个加载的封面（FontCoverLoader） */
	final List coverLoaderList = new ArrayList();
	/** 封面控件 → 它所显示的序号 */
	final Map imageViews = new HashMap();
	private FontDownloadReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = new ResourceUtil(this);
		setContentView(res.getlayout("iqiyoo_font_style"));
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// -1 stands for "no custom font chosen yet".
		oldFontStyleId = sharedPreferences.getInt("customizeFontId", -1);
		FontStyleManager.loadFontStyleList(null);
		adapter = new FontStyleAdapter(this);
		((ListView) findViewById(res.getid("list"))).setAdapter(adapter);
		receiver = new FontDownloadReceiver(this);
		IntentFilter filter = new IntentFilter("com.welrivio.DOWNLOAD_FILE_PROGRESS_ACTION");
		filter.addAction("com.welrivio.DOWNLOAD_FILE_FINISH_ACTION");
		registerReceiver(receiver, filter);
		Http.asyncRequest(FontStyleManager.FONT_LIST_URL, new OnHttpRequestResult() {
			public void onHttpRequestResult(String result) {
				if (result != null) {
					FontStyleManager.loadFontStyleList(result);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate. Without it the receiver would outlive this
		// activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
