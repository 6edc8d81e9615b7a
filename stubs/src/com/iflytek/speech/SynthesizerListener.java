/** Stand-in for the iFlytek speech SDK (outside code, not served): the synthesis callbacks and their Stub base. */
package com.iflytek.speech;

public interface SynthesizerListener {
	void onBufferProgress(int percent);

	void onCompleted(int code);

	void onSpeakBegin();

	void onSpeakPaused();

	void onSpeakProgress(int percent);

	void onSpeakResumed();

	abstract class Stub implements SynthesizerListener {
	}
}
