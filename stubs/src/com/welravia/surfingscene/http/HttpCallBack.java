/** Stand-in for the video SDK's callback (outside code): the answer of one platform call. */
package com.welravia.surfingscene.http;

public interface HttpCallBack<T> {

	/** Called on the main thread with the reply of the call named methodName. */
	void callBack(T resp, String methodName);
}
