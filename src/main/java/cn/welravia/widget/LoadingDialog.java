/*
 * Builds a title-less dialog in code with a spinner and message text, cached per activity by the
 * synchronized getDialog. setMessage returns the dialog so calls can be chained.
 */
package cn.welravia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载中对话框：每个 Activity 一个，getDialog 总是返回同一个，
 * 所以 getDialog(this).setMessage(..).show() 之后 getDialog(this).cancel() 关闭的是同一个对话框。
 */
public class LoadingDialog extends Dialog {

	/**
	 * Keyed by activity, so each activity gets its own dialog instance.
	 */
	private static final Map<Activity, LoadingDialog> DIALOGS = new WeakHashMap<Activity, LoadingDialog>();

	private TextView mMessage;

	private LoadingDialog(Activity activity) {
		super(activity);
		// This must run before setContentView, because window features are requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not close it. Back still cancels it, because cancelable keeps its
		// default.
		setCanceledOnTouchOutside(false);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setGravity(Gravity.CENTER_VERTICAL);
		// 16 dp converted to pixels. For example, density 2.0 gives 32 px.
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);

		ProgressBar bar = new ProgressBar(activity);
		root.addView(bar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mMessage = new TextView(activity);
		// Left padding only, to separate the text from the spinner.
		mMessage.setPadding(pad, 0, 0, 0);
		root.addView(mMessage, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
	}

	public static synchronized LoadingDialog getDialog(Activity activity) {
		LoadingDialog dialog = DIALOGS.get(activity);
		if (dialog == null) {
			dialog = new LoadingDialog(activity);
			DIALOGS.put(activity, dialog);
		}
		return dialog;
	}

	public LoadingDialog setMessage(String message) {
		mMessage.setText(message);
		return this;
	}
}
