/*
 * Handles one queued cover download for a row of the classification detail list. startCoverLoad
 * asks the Ranking to fetch its cover with this object as callback. On the result, the bitmap is
 * set only if the activity's imageViews map still links the image view to this loader's position.
 * In both branches the loader removes itself from coverLoaderList and starts the new head, so
 * downloads run one at a time.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;

final class CoverLoader implements OnHttpImageRequestResult {

	final ClassificationDetailActivity activity;

	/**
	 * 序列号
	 */
	private int position;

	/**
	 * 书
	 */
	private Ranking ranking;

	/**
	 * 当前图片控件
	 */
	private ImageView imageView;

	public CoverLoader(ClassificationDetailActivity activity, int position, Ranking ranking, ImageView imageView) {
		this.activity = activity;
		this.position = position;
		this.ranking = ranking;
		this.imageView = imageView;
	}

	/**
	 * 下载封面
	 */
	public final void startCoverLoad() {
		ranking.loadCover(this);
	}

	@Override
	public final void onHttpRequestResult(Bitmap bitmap) {
		//显示图片之前，查看当前控件是否对应当前图片
		Integer shownPosition = (Integer) activity.imageViews.get(imageView);
		if (shownPosition == null) {
			return;
		}
		// The Integer is unboxed, so values are compared. Example: a loader for position 3
		// finishes after its view was rebound to position 12; the bitmap is dropped but the queue
		// still advances.
		if (shownPosition != position) {//图片不对，准备切换, 清除当前任务
			// If this loader was no longer in the list, remove returns false and it starts
			// nothing.
			if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0)
				((CoverLoader) activity.coverLoaderList.get(0)).startCoverLoad();
		} else {
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			if (activity.coverLoaderList.remove(this) && activity.coverLoaderList.size() > 0)
				((CoverLoader) activity.coverLoaderList.get(0)).startCoverLoad();
		}
	}

}
