/*
 * Loads one search result cover and keeps the activity's cover queue moving. Loaders wait in
 * coverLoaderList and only the head downloads. Each finished loader removes itself and starts the
 * next one.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrivio.sdk.data.Search;

final class SearchCoverLoader {

	final SearchActivity activity;
	
	/**
	 * The row position this loader was created for; it is compared with the position last bound to
	 * coverView.
	 */
	private int index;
	private Search.SearchItem searchItem;
	private ImageView coverView;
	
	public SearchCoverLoader(SearchActivity activity, int index, Search.SearchItem searchItem, 
			ImageView coverView) {
		this.activity = activity;
		this.index = index;
		this.searchItem = searchItem;
		this.coverView = coverView;
	}

	public final void loadCover() {
		new SearchCoverDownloadTask(this, (byte) 0).execute(new String[]{searchItem.coverUrl});
	}
	
	public final void onCoverLoaded(Bitmap bitmap) {
		// the view has been recycled for another position: skip it and start the next loader
		if (((Integer) activity.imageViews.get(coverView)).intValue() != index) {
			if (activity.coverLoaderList.remove(this)) {
				if (activity.coverLoaderList.size() > 0) {
					((SearchCoverLoader) activity.coverLoaderList.get(0)).loadCover();
				}
			}
		} else {
			// Storing the bitmap on the item lets the adapter show it straight away when the row
			// is bound again.
			if (bitmap != null) {
				searchItem.cover = bitmap;
				coverView.setImageBitmap(bitmap);
			}
			if (activity.coverLoaderList.remove(this)) {
				if (activity.coverLoaderList.size() > 0) {
					((SearchCoverLoader) activity.coverLoaderList.get(0)).loadCover();
				}
			}
		}
	}
}
