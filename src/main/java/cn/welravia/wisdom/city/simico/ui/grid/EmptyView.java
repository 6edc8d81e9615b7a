/*
 * Builds a vertical, centered column of a progress bar, a main tip and a secondary message, and
 * switches their visibility and text by state. setState always clears the message and restores the
 * state's default tip, so setTip and setMessage must come after it to stick. The view starts in
 * STATE_LOADING.
 */
package cn.welravia.wisdom.city.simico.ui.grid;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的空白/出错/加载中提示。
 * 状态：0 出错（可点击重试），2 没有数据，3 隐藏，4 加载中（初始状态）。
 * setTip 改主提示，setMessage 改下面一行说明；setState 会恢复该状态的默认提示并清空说明。
 */
public class EmptyView extends LinearLayout {

	public static final int STATE_ERROR = 0;
	public static final int STATE_EMPTY = 2;
	public static final int STATE_HIDE = 3;
	public static final int STATE_LOADING = 4;

	private ProgressBar mProgress;
	private TextView mTip;
	private TextView mMessage;
	/**
	 * In setState, any value other than 0, 2 or 4, including STATE_HIDE, hides the whole view.
	 */
	private int mState;
	private boolean mWebView;

	public EmptyView(Context context) {
		super(context);
		init(context);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		mProgress = new ProgressBar(context);
		addView(mProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mTip = new TextView(context);
		mTip.setGravity(Gravity.CENTER);
		addView(mTip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mMessage = new TextView(context);
		mMessage.setGravity(Gravity.CENTER);
		addView(mMessage, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setState(STATE_LOADING);
	}

	/** 网页用：出错提示改为网页加载失败。 */
	public void setWebView(boolean webView) {
		mWebView = webView;
		// Re-applies the current state so the error tip changes at once; this also clears any
		// message and custom tip.
		setState(mState);
	}

	public void setState(int state) {
		mState = state;
		setMessage(null);
		switch (state) {
		case STATE_ERROR:
			setVisibility(View.VISIBLE);
			// The progress bar is hidden only for the error and empty states; the hidden state
			// leaves it as it is because the whole view is gone.
			mProgress.setVisibility(View.GONE);
			mTip.setText(mWebView ? "网页加载失败，点击重新加载" : "加载失败，点击重试");
			break;
		case STATE_EMPTY:
			setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			mTip.setText("暂无数据");
			break;
		case STATE_LOADING:
			setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.VISIBLE);
			mTip.setText("加载中...");
			break;
		default:
			setVisibility(View.GONE);
			break;
		}
	}

	public int getState() {
		return mState;
	}

	public void setTip(String tip) {
		mTip.setText(tip);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
		// A null or empty message hides the line so that it takes no space.
		mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}
}
