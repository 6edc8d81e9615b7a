/*
 * Receives synthesis callbacks for SpeechManager. Begin, pause and resume are only logged, and
 * buffer and speak progress are ignored. Completion sets mListenBookState to 4 and broadcasts
 * read_finish with the completion code in the code extra.
 */
package com.welrivio.sdk.util;

import android.content.Intent;

import com.iflytek.speech.SynthesizerListener;

final class SpeechSynthesizerListener extends SynthesizerListener.Stub {
	final SpeechManager manager;

	SpeechSynthesizerListener(SpeechManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onBufferProgress(int percent) {
	}

	@Override
	public final void onCompleted(int code) {
		android.util.Log.i("SpeechManager", "onCompleted code =" + code);
		Intent i = new Intent("read_finish");// init_finish, read_finish均对应Action
		i.putExtra("code", code);
		// The state is set before the broadcast so receivers already see it.
		manager.mListenBookState = 4;
		manager.mContext.sendBroadcast(i);
	}

	@Override
	public final void onSpeakBegin() {
		android.util.Log.i("SpeechManager", "onSpeakBegin");
	}

	@Override
	public final void onSpeakPaused() {
		android.util.Log.i("SpeechManager", "onSpeakPaused.");
	}

	@Override
	public final void onSpeakProgress(int percent) {
	}

	@Override
	public final void onSpeakResumed() {
		android.util.Log.i("SpeechManager", "onSpeakResumed.");
	}
}
