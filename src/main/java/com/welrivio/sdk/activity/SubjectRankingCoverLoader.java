/*
 * Loads a ranking entry's cover on the subject screen through the activity's one-at-a-time cover
 * queue. The head loader requests the image; when the result arrives, it removes itself and starts
 * the next queued loader.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrivio.sdk.data.cmread.Ranking;
import com.welrivio.sdk.interf.OnHttpImageRequestResult;
import com.welrivio.sdk.util.Log;

final class SubjectRankingCoverLoader implements OnHttpImageRequestResult {
	
	final SubjectActivity activity;
	
	private ImageView coverView;
	private int index;
	private Ranking ranking;
	
	public SubjectRankingCoverLoader(SubjectActivity activity, 
			int index, Ranking ranking, ImageView coverView) {
		this.activity = activity;
		this.index = index;
		this.ranking = ranking;
		this.coverView = coverView;
	}

	public final void loadCover() {
		ranking.loadCover(this);
	}
	
	@Override
	public final void onHttpRequestResult(Bitmap bitmap) {
		// imageViews holds the position last bound to each cover view. A mismatch means the row
		// was reused, so this bitmap is dropped; for example, index 3 arriving after the view was
		// rebound to position 9.
		if (((Integer) activity.imageViews.get(coverView)).intValue() != index) {
			Log.i("SubjectActivity", "onHttpRequestResult() not index return");
			if (activity.coverLoaderList.remove(this)) {
				if (activity.coverLoaderList.size() > 0) {
					((SubjectRankingCoverLoader) activity.coverLoaderList.get(0)).loadCover();
				}
			}
		} else {
			if (bitmap != null) {
				coverView.setImageBitmap(bitmap);
			}
			if (activity.coverLoaderList.remove(this)) {
				if (activity.coverLoaderList.size() > 0) {
					((SubjectRankingCoverLoader) activity.coverLoaderList.get(0)).loadCover();
				}
			}
		}
	}
}
