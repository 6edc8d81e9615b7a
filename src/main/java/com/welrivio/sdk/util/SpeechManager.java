/*
 * Wraps one TextToSpeech engine. Its init callback goes to SpeechInitListener, and utterance
 * start, done and error go to SpeechSynthesizerListener. speak replaces anything queued and
 * remembers the paragraph, and resume can only speak that paragraph again from its start. destroy
 * must be the last call, because shutdown releases the engine.
 */
package com.welrivio.sdk.util;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * 听书：用系统的 TextToSpeech 朗读，结果照旧以 init_finish、read_finish 广播（extra code，0 为成功）。
 * 状态 mListenBookState：1 朗读中，2 暂停，3 停止，4 初始化完或一段读完。
 */
public class SpeechManager {
	Context mContext;
	int mListenBookState = 0;
	private final TextToSpeech tts;
	private final SpeechInitListener initListener = new SpeechInitListener(this);
	private final SpeechSynthesizerListener synthesizerListener = new SpeechSynthesizerListener(this);
	/** 语速 0..100，50 为正常 */
	private int readSpeed = 50;
	/** 正在读的一段，暂停后从头再读 */
	private String text;

	public SpeechManager(Context context) {
		mContext = context;
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				initListener.onInit(null, status);
			}
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			public void onStart(String utteranceId) {
				synthesizerListener.onSpeakBegin();
			}

			public void onDone(String utteranceId) {
				// Done reports 0 and error reports TextToSpeech.ERROR, so the listener gets 0 only
				// on success.
				synthesizerListener.onCompleted(0);
			}

			public void onError(String utteranceId) {
				synthesizerListener.onCompleted(TextToSpeech.ERROR);
			}
		});
	}

	public void speak(String paragraph) {
		text = paragraph;
		mListenBookState = 1;
		// Maps speed 0..100 to a rate of 0.5..1.5, e.g. 50 gives 1.0 and 100 gives 1.5.
		tts.setSpeechRate((readSpeed + 50) / 100f);
		// QUEUE_FLUSH drops whatever is playing or queued; "iqiyoo" is the utterance id passed to
		// the progress callbacks.
		tts.speak(paragraph, TextToSpeech.QUEUE_FLUSH, new Bundle(), "iqiyoo");
	}

	public void pause() {
		mListenBookState = 2;
		// stop discards the utterance, so the remembered text has to be spoken again on resume.
		tts.stop();
		synthesizerListener.onSpeakPaused();
	}

	public void resume() {
		// Only a paused manager that has remembered a paragraph resumes; after stop (state 3) this
		// does nothing.
		if (mListenBookState == 2 && text != null) {
			synthesizerListener.onSpeakResumed();
			speak(text);
		}
	}

	public void stop() {
		mListenBookState = 3;
		tts.stop();
	}

	public void destroy() {
		stop();
		tts.shutdown();
	}

	public int getListenBookState() {
		return mListenBookState;
	}

	public int getReadSpeed() {
		return readSpeed;
	}

	public void setReadSpeed(int speed) {
		readSpeed = speed;
		// The new rate applies to the next speak call.
		tts.setSpeechRate((readSpeed + 50) / 100f);
	}
}
