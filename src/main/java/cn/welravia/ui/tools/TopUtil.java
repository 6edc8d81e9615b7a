/*
 * Sets a title TextView's text, resolving the view and string from resource ids when asked.
 */
package cn.welravia.ui.tools;

import android.app.Activity;
import android.widget.TextView;

/**
 * 标题栏文字。
 */
public class TopUtil {

	public static void updateTitle(Activity activity, int id, int strRes) {
		// An id that is not found gives null, which the overload below skips. A view that is not a
		// TextView fails the cast.
		updateTitle((TextView) activity.findViewById(id), activity.getString(strRes));
	}

	public static void updateTitle(TextView title, String text) {
		if (title != null) {
			title.setText(text);
		}
	}
}
