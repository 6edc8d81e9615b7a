/** Stand-in for the iFlytek speech SDK (outside code, not served): the speech module handle type only. */
package com.iflytek.speech;

public interface ISpeechModule {
}
