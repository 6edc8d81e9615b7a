/*
 * Confirms deletion of a downloaded font. It removes the font file and its description file, marks
 * the style as not local and refreshes the font list.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrivio.sdk.data.FontStyleManager;
import com.welrivio.sdk.data.FontStyleManager.FontStyle;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final FontStyle style;
	final ItemClickListener parentListener;

	DeleteConfirmListener(ItemClickListener itemclicklistener,
			FontStyle fontstyle) {
		parentListener = itemclicklistener;
		style = fontstyle;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		// Files are named by style id in the font folder, so id 7 maps to 7.ttf here and to
		// 7.ttftxt below. A file that does not exist is skipped.
		String fontPath = (new StringBuilder(
				String.valueOf(FontStyleManager.FONT_STYLE_LIST_FOLDER)))
				.append(File.separator).append(style.getId()).append(".ttf")
				.toString();
		File file = new File(fontPath);
		if (file.exists())
			file.delete();
		String descriptionPath = (new StringBuilder(
				String.valueOf(FontStyleManager.FONT_STYLE_LIST_FOLDER)))
				.append(File.separator).append(style.getId()).append(".ttftxt")
				.toString();
		file = new File(descriptionPath);
		if (file.exists())
			file.delete();
		style.setIsLocal(false);
		// A style with an empty URL is removed from the list. One with a URL stays and is shown as
		// downloadable again.
		if (TextUtils.isEmpty(style.getUrl()))
			FontStyleManager.removeFontStyleListItem(style);
		// This reaches FontActivity's adapter, whose notifyDataSetChanged also clears the
		// holder-to-id map before the rows rebind.
		parentListener.adapter.activity.adapter.notifyDataSetChanged();
	}
}
