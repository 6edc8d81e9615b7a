/*
 * Shows Android confirm dialogs and tracks the one currently shown for each activity, so opening a
 * new one first dismisses the old one. The two shorter overloads forward to the full one, which
 * applies default button texts, wraps the listeners and records the dialog.
 */
package cn.welravia.ui.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 确认对话框：每个 Activity 同时只显示一个，dismissAlert 关闭它。
 * 点按钮先关闭对话框，再回调对应的监听。
 */
public class AlertBaseHelper {

	/**
	 * Weak keys let a finished activity be collected along with its entry. Only one dialog per
	 * activity is kept, so each put replaces the earlier reference.
	 */
	private static final Map<Activity, AlertDialog> ALERTS = new WeakHashMap<Activity, AlertDialog>();

	public static void showConfirm(Activity activity, int title, int msg,
			OnClickListener ok) {
		// title and msg are string resource ids resolved by the activity.
		showConfirm(activity, activity.getString(title), activity.getString(msg), ok);
	}

	public static void showConfirm(Activity activity, String title, String msg,
			OnClickListener ok) {
		// Empty texts select the default buttons, and with no cancel listener these dialogs can
		// also be closed with back.
		showConfirm(activity, title, msg, "", "", ok, null);
	}

	/**
	 * 文字为空时用"确定"/"取消"；有取消监听时（例如强制升级）返回键不能关闭对话框。
	 */
	public static void showConfirm(Activity activity, String title, String msg,
			String okText, String cancelText, final OnClickListener ok,
			final OnClickListener cancel) {
		// Dismissing first keeps at most one dialog per activity. Without it, the earlier dialog
		// would stay on screen but could no longer be reached through dismissAlert.
		dismissAlert(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		builder.setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (ok != null) {
							// The clicked button is passed as the View, so an ordinary
							// View.OnClickListener can be used. With a null listener the button
							// only closes the dialog.
							ok.onClick(((AlertDialog) dialog).getButton(which));
						}
					}
				});
		builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (cancel != null) {
							cancel.onClick(((AlertDialog) dialog).getButton(which));
						}
					}
				});
		// Adding a cancel listener makes the dialog non-cancelable, so back and outside taps
		// cannot close it without going through a button.
		builder.setCancelable(cancel == null);
		AlertDialog dialog = builder.create();
		ALERTS.put(activity, dialog);
		dialog.show();
	}

	public static void dismissAlert(Activity activity) {
		// remove clears the entry even when the dialog is already closed, so a repeat call does
		// nothing.
		AlertDialog dialog = ALERTS.remove(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
