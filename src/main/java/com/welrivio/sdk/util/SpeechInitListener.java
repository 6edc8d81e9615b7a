/*
 * Reports the speech module's init result: it sets the manager's mListenBookState to 4, then
 * broadcasts the init_finish action with the result in the code extra.
 */
package com.welrivio.sdk.util;

import android.content.Intent;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

/**
 * 初始化结果以广播形式发出
 */
final class SpeechInitListener implements InitListener {
	final SpeechManager manager;

	SpeechInitListener(SpeechManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onInit(ISpeechModule module, int result) {
		// 把初始化的结果由广播形式发送出去
		Intent i = new Intent("init_finish"); // init_finish,
														// read_finish均对应Action
		i.putExtra("code", result);
		manager.mListenBookState = 4;
		manager.mContext.sendBroadcast(i);
	}
}
