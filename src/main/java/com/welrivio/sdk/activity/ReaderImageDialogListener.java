/*
 * Handles clicks in the image popup. Tapping the "all" view closes the popup. Tapping the image
 * switches between double size and the original bitmap.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

final class ReaderImageDialogListener implements View.OnClickListener {
		final ReaderActivity activity;
		final Bitmap bitmap;
		private boolean enlarged;
		final ImageView imageView;
		final PopupWindow popupWindow;

		ReaderImageDialogListener(
			ReaderActivity activity,
			PopupWindow popupwindow,
			ImageView imageview, 
			Bitmap bitmap) {
			
			this.activity = activity;
			this.popupWindow = popupwindow;
			this.imageView = imageview;
			this.bitmap = bitmap;
			// Despite its name, a true value means the next image tap shows the image at double
			// size.
			this.enlarged = true;
		}

		public void onClick(View v) {
			int id = v.getId();
			if (id == this.activity.res.getid("all")) {
				this. popupWindow.dismiss();
			} else if (id == this.activity.res.getid("image")) {
				if (this.enlarged) {
					// The scaled copy is made again on each enlarge, without filtering. A 200x300
					// bitmap becomes 400x600.
					this.imageView.setImageBitmap(Bitmap.createScaledBitmap(this.bitmap, this.bitmap.getWidth() * 2, this.bitmap.getHeight() * 2, false));
				} else {
					this.imageView.setImageBitmap(bitmap);
				}
				this.enlarged = !this.enlarged;
			}
		}
	}
