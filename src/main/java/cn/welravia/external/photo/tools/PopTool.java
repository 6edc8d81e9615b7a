/*
 * Keeps at most one popup on screen. The current popup is held in a static field; showPop
 * dismisses the previous one before showing the new one, and dismissPop clears the reference even
 * when nothing is showing.
 */
package cn.welravia.external.photo.tools;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 随手拍的弹出窗口：同一时间只显示一个，界面暂停时收起。
 */
public class PopTool {
	private static PopupWindow mPopupWindow;

	public static void showPop(PopupWindow pop, View anchor) {
		dismissPop();
		mPopupWindow = pop;
		pop.showAsDropDown(anchor);
	}

	public static void dismissPop() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		mPopupWindow = null;
	}
}
