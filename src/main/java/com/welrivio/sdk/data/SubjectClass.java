/*
 * Groups subjects under a name and an icon. loadIcon hands back an icon already held through the
 * handler, or else starts a loader thread. loadIconFromHttp downloads the icon, caches it as
 * <id>.iqipng and signals the handler.
 */
package com.welrivio.sdk.data;

import android.graphics.Bitmap;
import android.os.Handler;

import com.welrivio.sdk.interf.OnHttpImageRequestResult;
import com.welrivio.sdk.util.BitmapUtil;
import com.welrivio.sdk.util.Http;

import java.util.ArrayList;
import java.util.List;

/** 推荐页上的一类专题，带一个图标（缓存在 recommendation/subject_class_image 下） */
public class SubjectClass {
	final Handler handler = new SubjectClassHandler(this);
	final String identification;
	Bitmap icon;
	OnHttpImageRequestResult onHttpImageRequestResult;

	private final String name;
	private final String iconUrl;
	private final List subjects = new ArrayList();

	SubjectClass(String identification, String name, String iconUrl) {
		this.identification = identification;
		this.name = name;
		this.iconUrl = iconUrl;
	}

	public String getName() {
		return name;
	}

	/** 本类的专题（Subject） */
	public List getSubjects() {
		return subjects;
	}

	public void loadIcon(OnHttpImageRequestResult listener) {
		onHttpImageRequestResult = listener;
		if (icon != null) {
			handler.sendEmptyMessage(0);
		} else {
			new SubjectClassIconLoadThread(this).start();
		}
	}

	/** 在加载线程里下载，再经 handler 交给 listener（失败时为 null） */
	void loadIconFromHttp() {
		// httpRequestImage blocks, hence the loader thread. A null result replaces any earlier
		// icon and is still passed to save and signalled.
		icon = Http.httpRequestImage(iconUrl);
		BitmapUtil.save(icon, BitmapUtil.path("recommendation", "subject_class_image", identification + ".iqipng"));
		handler.sendEmptyMessage(0);
	}
}
