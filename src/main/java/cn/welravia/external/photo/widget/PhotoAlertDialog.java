/*
 * Shows a full-width dialog at the bottom of the screen with camera, album and cancel buttons, and
 * tracks the last one in a static field. Before opening a new one, pickPhoto dismisses any dialog
 * the same activity still has open, so repeated taps don't stack dialogs. dismissAlertDialog acts
 * only when the tracked dialog's owner is the given activity, so another screen's dialog is left
 * alone.
 */
package cn.welravia.external.photo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.qh.aixining.R;

/**
 * 底部弹出的选择框：拍照 / 从相册选择 / 取消。
 */
public class PhotoAlertDialog {
	private static Dialog mDialog;

	public static void pickPhoto(Activity activity, View.OnClickListener cameraListener,
			View.OnClickListener albumListener) {
		dismissAlertDialog(activity);
		final Dialog dialog = new Dialog(activity, R.style.photo_alert_dialog);
		// The owner is recorded so dismissAlertDialog can match the dialog to its activity.
		dialog.setOwnerActivity(activity);
		dialog.setContentView(R.layout.photo_alert_dialog);
		dialog.findViewById(R.id.photo_alert_camera).setOnClickListener(cameraListener);
		dialog.findViewById(R.id.photo_alert_album).setOnClickListener(albumListener);
		dialog.findViewById(R.id.photo_alert_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		// Gravity and layout are set on the window before show so the dialog appears at the
		// bottom, full width.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		mDialog = dialog;
	}

	/** 关闭该界面弹出的选择框 */
	public static void dismissAlertDialog(Activity activity) {
		if (mDialog != null && mDialog.getOwnerActivity() == activity) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
			mDialog = null;
		}
	}
}
