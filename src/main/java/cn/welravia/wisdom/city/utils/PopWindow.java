/*
 * Builds a small drop-down menu with scan, search and share rows and shows it near the top-right
 * of a given view. One click listener serves all three rows and starts the matching screen. Share
 * first reads a stored login flag and, if the user is not logged in, shows a confirm dialog whose
 * button opens the login screen. The context is cast to Activity for scan and for the dialog, so
 * it must be an Activity.
 */
package cn.welravia.wisdom.city.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.welravia.ui.tools.AlertBaseHelper;
import com.qh.aixining.R;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.setting.share.SMSShareActivity;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

public class PopWindow {
	private Context context;
	/**
	 * Each instance keeps its own window, bound to its own screen.
	 */
	private PopupWindow popWindow = null;
	private LinearLayout ll_scan;
	private LinearLayout ll_search;
	private LinearLayout ll_share;
	/**
	 * Passed to startActivityForResult for scanning, so the host activity's onActivityResult sees
	 * this code with the scan result.
	 */
	public static final int REQUESTCODE_SCAN = 3003;

	public PopWindow(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_window_layout, null);
		ll_scan = (LinearLayout) view.findViewById(R.id.ll_scan);
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
		// Width is a third of the screen, e.g. 1080 px gives 360; the height wraps its content.
		popWindow = new PopupWindow(view, AppHelper.getScreenWidth(context) * 1 / 3, LayoutParams.WRAP_CONTENT, true);
		popWindow.setFocusable(true);
		// A non-null background lets the popup close on outside touches and Back on older platform
		// versions.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		ll_scan.setOnClickListener(popClickListener);
		ll_search.setOnClickListener(popClickListener);
		ll_share.setOnClickListener(popClickListener);
	}

	View.OnClickListener popClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.ll_scan) {// 扫一扫
				// 利用扫码闯将返回二维码信息
				Intent i = new Intent();
				// The scanner is resolved by class name at run time rather than by a compiled
				// class reference.
				i.setClassName(context, "com.google.zxing.client.android.CaptureActivity");
				((Activity) context).startActivityForResult(i, REQUESTCODE_SCAN);
			} else if (id == R.id.ll_search) {// 搜索
				Intent intent = new Intent();
				intent.setClassName(context, "cn.welravia.wisdom.city.simico.activity.search.NewsSearchActivity");
				context.startActivity(intent);
			} else if (id == R.id.ll_share) {// 分享
				// The flag is stored as text; parseBoolean gives false for null or anything but
				// "true" (any case).
				boolean isLogin = Boolean.parseBoolean(SharedPreferencesUtil.getValue(context, "k_is_login"));
				if (isLogin) {
					context.startActivity(new Intent(context, SMSShareActivity.class));
				} else {
					AlertBaseHelper.showConfirm((Activity) context, "提示", "请先登录后分享", new LoginOnclick());
				}
			}
		}
	};

	public void showPop(View parent, int y) {
		// The argument y is the vertical offset from the parent's top; 2 is the offset from the
		// right edge.
		popWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 2, y);
	}

	/**
	 * Confirm action for the login prompt: it opens the login screen, then closes the dialog.
	 */
	class LoginOnclick implements OnClickListener {

		@Override
		public void onClick(View v) {
			context.startActivity(new Intent(context, LoginActivity.class));
			AlertBaseHelper.dismissAlert((Activity) context);
		}
	}
}
