/*
 * Handles clicks from every font list row, telling the download button, delete button and cover
 * apart by view id. It reads the FontStyle from the view's tag. A local font is applied through
 * shared preferences and closes the activity, and a remote font starts DownloadFileService. Delete
 * opens a confirmation dialog, and the cover opens a full-screen preview whose image may be loaded
 * through the activity's cover loader queue.
 */
package com.welrivio.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrivio.sdk.data.DownloadTaskModel;
import com.welrivio.sdk.data.FontStyleManager;
import com.welrivio.sdk.data.FontStyleManager.FontStyle;
import com.welrivio.sdk.service.DownloadFileService;

import java.io.File;

final class ItemClickListener implements android.view.View.OnClickListener {
	final FontStyleAdapter adapter;

	ItemClickListener(FontStyleAdapter fontstyleadapter) {
		adapter = fontstyleadapter;
	}

	public final void onClick(View view) {
		FontStyle fontstyle = (FontStyle) view.getTag();
		if (view.getId() == adapter.activity.res.getid("btn_download")) {
			// On the download button, a local font is applied at once. A remote font starts a
			// download only if none is running for its URL.
			if (fontstyle.isLocal()) {
				SharedPreferences.Editor editor = adapter.activity.sharedPreferences
						.edit();
				// The chosen id becomes the reader's custom font, switched on. commit writes
				// synchronously, so both are stored before the activity finishes with RESULT_OK.
				editor.putInt("customizeFontId", fontstyle.getId());
				editor.putBoolean("customizeFontStyle", true);
				editor.commit();
				adapter.activity.setResult(Activity.RESULT_OK, new Intent());
				adapter.activity.finish();
			} else if (!DownloadFileService.isDownloading(fontstyle.getUrl())) {
				Intent intent = new Intent(adapter.activity,
						DownloadFileService.class);
				// The task carries the name, URL, target path and id. The path matches the one
				// DeleteConfirmListener deletes, e.g. FONT_STYLE_LIST_FOLDER/7.ttf for id 7.
				DownloadTaskModel downloadtaskmodel = new DownloadTaskModel(
						fontstyle.getName(), fontstyle.getUrl(),
						(new StringBuilder(
								String.valueOf(FontStyleManager.FONT_STYLE_LIST_FOLDER)))
								.append(File.separator).append(
										fontstyle.getId()).append(".ttf")
								.toString(), fontstyle.getId());
				intent.putExtra("param", downloadtaskmodel);
				adapter.activity.startService(intent);
				// The button stays disabled until getView rebinds the row from the current
				// download state.
				view.setEnabled(false);
			}
		} else if (view.getId() == adapter.activity.res.getid("btn_delete")) {
			// Deletion happens only through the dialog's OK button and DeleteConfirmListener;
			// cancel just closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					adapter.activity);
			builder.setMessage(adapter.activity.res.getstring("quest_delete"));
			builder.setTitle(adapter.activity.res.getstring("info"));
			builder.setPositiveButton(android.R.string.ok,
					new DeleteConfirmListener(this, fontstyle));
			builder.setNegativeButton(android.R.string.cancel,
					new DeleteCancelListener(this));
			builder.create().show();
		} else if (view.getId() == adapter.activity.res.getid("cover")) {
			Log.i("FontActivity", (new StringBuilder("preview")).append(
					fontstyle.getId()).toString());
			View view1 = LayoutInflater.from(adapter.activity).inflate(
					adapter.activity.res.getlayout("iqiyoo_font_style_preview"), null);
			// A full-screen focusable popup; outside touches go to PreviewTouchListener, which
			// dismisses it.
			PopupWindow popupwindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupwindow.setBackgroundDrawable(new BitmapDrawable());
			popupwindow.setOutsideTouchable(true);
			popupwindow.setFocusable(true);
			popupwindow.setTouchInterceptor(new PreviewTouchListener(this,
					popupwindow));
			ImageView imageview = (ImageView) view1.findViewById(adapter.activity.res.getid("image"));
			Bitmap bitmap = fontstyle.getPreviewCover();
			ProgressBar progressbar = (ProgressBar) view1.findViewById(adapter.activity.res.getid("progressBar"));
			// A cached preview is shown right away and the spinner is hidden. Otherwise a loader
			// fills in the image and hides the spinner later.
			if (bitmap != null) {
				imageview.setImageBitmap(bitmap);
				progressbar.setVisibility(View.GONE);
			} else {
				// The clicked view is the cover, which getView mapped to its list position.
				Integer position = (Integer) adapter.activity.imageViews.get(view);
				FontCoverLoader fontcoverloader = new FontCoverLoader(adapter.activity,
						position, fontstyle, imageview, progressbar, true);
				// With an empty queue the loader starts now. Otherwise it is inserted at index 1,
				// right behind the current head.
				if (adapter.activity.coverLoaderList.size() == 0) {
					adapter.activity.coverLoaderList.add(fontcoverloader);
					fontcoverloader.loadCover();
				} else {
					adapter.activity.coverLoaderList.add(1, fontcoverloader);
				}
			}
			((TextView) view1.findViewById(adapter.activity.res.getid("font_style_name")))
					.setText(fontstyle.getName());
			// The popup is centred over the activity's content view.
			popupwindow.showAtLocation((View)adapter.activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		}
	}
}
