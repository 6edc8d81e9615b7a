/** Stand-in for the iFlytek speech SDK (outside code, not served): the initialisation callback type. */
package com.iflytek.speech;

public interface InitListener {
	void onInit(ISpeechModule module, int code);
}
