/*
 * Serves as the entry point the host app calls first. init sets up configuration and the HTTP
 * layer, then keeps the host's bookshelf and read-now callbacks in static fields that activities
 * read later. logout sends an asynchronous request whose result goes to LogoutResultListener.
 */
package com.welrivio.sdk;

import android.content.Context;

import com.welrivio.sdk.interf.OnBookshelf;
import com.welrivio.sdk.interf.OnReadNow;
import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Http;

/**
 * 阅读器的入口：宿主应用启动时（主线程）调用 init，交给阅读器它的书架和“立即阅读”。
 */
public class Iqiyoo {
	private static final String LOGOUT_URL = "http://wap.cmread.com/r/p/logout.jsp";

	/** 详情页的“立即阅读”由宿主处理 */
	public static OnReadNow bookInter;
	private static OnBookshelf bookshelf;

	public static void init(Context context, OnBookshelf shelf, OnReadNow readNow) {
		// Configure is set up before Http is touched.
		Configure.init(context);
		// 在主线程载入 Http（它的 handler 要主线程的 Looper），并读回 cookie
		Http.getCookieStore();
		bookshelf = shelf;
		bookInter = readNow;
	}

	public static OnBookshelf getBookshelf() {
		return bookshelf;
	}

	/** 解绑（退出登录），结果由 LogoutResultListener 提示并清掉会话 */
	public static void logout(Context context) {
		Http.asyncRequest(LOGOUT_URL, new LogoutResultListener(context));
	}
}
