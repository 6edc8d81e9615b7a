/** Stand-in for the AiXiu SDK view (outside code): records what it was given, draws nothing. */
package com.yl.android.sdk.utils;

import android.content.Context;
import android.view.View;

import com.yl.android.sdk.myimp.AiXiuimplement;

import java.util.ArrayList;
import java.util.List;

public class AiXiuAddView extends View {
	/** The calls made, e.g. "new:13800000000/6/title", "updateView". */
	public static final List<String> CALLS = new ArrayList<String>();

	public AiXiuAddView(Context context, String phone, String type, String title, String imageUrl) {
		this(context, phone, type, title, imageUrl, null);
	}

	public AiXiuAddView(Context context, String phone, String type, String title, String imageUrl,
			AiXiuimplement implement) {
		super(context);
		CALLS.add("new:" + phone + "/" + type + "/" + title);
	}

	/** Records the update; the stand-in has no content to refresh. */
	public void updateView() {
		CALLS.add("updateView");
	}
}
