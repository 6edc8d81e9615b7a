/** Stand-in for the AiXiu SDK (outside code): the logo click callback. */
package com.yl.android.sdk.myimp;

public interface AiXiuimplement {
	void logoOnclick();
}
