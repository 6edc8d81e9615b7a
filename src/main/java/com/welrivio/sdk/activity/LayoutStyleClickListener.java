/*
 * Handles taps in the reader's layout and font popup. The four layout buttons store style 1 to 4
 * and refresh the popup's selection; the custom button also closes the popup and opens the custom
 * layout options. The two font rows toggle the "customizeFontStyle" preference, swap the selected
 * icons, set the page factory's typeface and redraw the current page. The more-fonts row opens
 * FontActivity with request code 6 and closes the popup.
 */
package com.welrivio.sdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welrivio.sdk.data.FontStyleManager;

import java.io.File;

final class LayoutStyleClickListener implements View.OnClickListener {
	final ReaderActivity activity;
	final View view;
	final PopupWindow window;
	
	LayoutStyleClickListener(ReaderActivity activity, View view,
			PopupWindow window) {
		this.activity = activity;
		this.view = view;
		this.window = window;
	}
	
	public final void onClick(View v) {
		int id = v.getId();
		if (id == activity.res.getid("reader_layout_style_compact")) {
			activity.setLayoutStyle(1);
			activity.refreshLayoutStyle(view,
					1);
		} else if (id == activity.res.getid("reader_layout_style_simple")) {
			activity.setLayoutStyle(2);
			activity.refreshLayoutStyle(view,
					2);
		} else if (id == activity.res.getid("reader_layout_style_clean")) {
			activity.setLayoutStyle(3);
			activity.refreshLayoutStyle(view,
					3);
		} else if (id == activity.res.getid("reader_layout_style_custom")) {
			activity.setLayoutStyle(4);
			activity.refreshLayoutStyle(view,
					4);
			// 打开自定义选项窗口
			window.dismiss();
			activity.showReaderOptionLayoutCustom();
		} else if (id == activity.res.getid("ll_default_font_style")) {
			// This acts only while a custom font is on, so a second tap on the default row does
			// nothing.
			if (activity.prefs.getBoolean("customizeFontStyle", false)) {
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putBoolean("customizeFontStyle", false);
				editor.commit();

				((ImageView) view.findViewById(activity.res.getid("default_font_style_icon"))).setImageResource(activity.res.getdrawable("iqiyoo_preference_selected"));
				((ImageView) view.findViewById(activity.res.getid("customize_font_style_icon"))).setImageResource(activity.res.getdrawable("iqiyoo_preference_unselected"));

				// The typeface must be set before the current page is rebuilt and drawn onto the
				// shared canvas, or the old font would be painted. The same bitmap is then passed
				// as both pages and the view is invalidated.
				activity.pagefactory.setTypeFace(null);
				activity.pagefactory.CurrentPage();
				activity.pagefactory.onDrawPage(activity.mCurPageCanvas);
				activity.pageView.setBitmaps(activity.mCurPageBitmap, activity.mCurPageBitmap);
				activity.pageView.postInvalidate();
			}
		} else if (id == activity.res.getid("ll_customize_font_style")) {
			if (!activity.prefs.getBoolean("customizeFontStyle", false)) {
				// check whether file exists
				String fontPath = null;
				// A custom font is turned on only if a saved font ID exists and "<id>.ttf" is
				// present in FONT_STYLE_LIST_FOLDER; for example, ID 12 looks for the file 12.ttf
				// there. With ID -1 or a missing file, a failure toast is shown and the preference
				// stays false.
				int fontId = activity.prefs.getInt("customizeFontId", -1);
				if (fontId != -1) {
					String fontFileName = FontStyleManager.FONT_STYLE_LIST_FOLDER + File.separator + fontId  + ".ttf";
					File newFile = new File(fontFileName);
					if (newFile.exists()) {
						fontPath = fontFileName;
					}
				}

				if (fontPath == null) {
					Toast.makeText(activity, activity.res.getstring("font_style_set_failed"), Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putBoolean("customizeFontStyle", true);
					editor.commit();

					((ImageView) view.findViewById(activity.res.getid("default_font_style_icon"))).setImageResource(activity.res.getdrawable("iqiyoo_preference_unselected"));
					((ImageView) view.findViewById(activity.res.getid("customize_font_style_icon"))).setImageResource(activity.res.getdrawable("iqiyoo_preference_selected"));

					activity.pagefactory.setTypeFace(fontPath);
					activity.pagefactory.CurrentPage();
					activity.pagefactory.onDrawPage(activity.mCurPageCanvas);
					activity.pageView.setBitmaps(activity.mCurPageBitmap, activity.mCurPageBitmap);
					activity.pageView.postInvalidate();
				}
			}
		} else if (id == activity.res.getid("ll_more_font_style")) {
			Intent intent = new Intent(activity, FontActivity.class);
			activity.startActivityForResult(intent, 6);
			window.dismiss();
		}
	}
}
