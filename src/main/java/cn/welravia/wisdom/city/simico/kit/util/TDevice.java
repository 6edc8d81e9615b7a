/*
 * Static device helpers: a network check and dp conversion through the Application context, and
 * showing or hiding the soft keyboard for a view.
 */
package cn.welravia.wisdom.city.simico.kit.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.tools.CommonUtils;

public class TDevice {

	public static boolean hasInternet() {
		return CommonUtils.isNetConnectionAvailable(Application.context());
	}

	public static float dpToPixel(float dp) {
		// For example, 8 dp at density 2 gives 16 px; the Application must already have been
		// created.
		return dp * Application.context().getResources().getDisplayMetrics().density;
	}

	public static void showSoftKeyboard(View view) {
		// Focus is requested first because the input method shows only for the focused view.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void hideSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
