/*
 * Backs the font list in FontActivity with items from FontStyleManager and binds each row's cover,
 * name, size, download count and buttons. getView records which holder shows which font id, so
 * getHolderForFontId can find a row to update; that map is cleared whenever the data set changes.
 * Covers that are not yet loaded are queued as FontCoverLoader entries in the activity's
 * coverLoaderList. One shared ItemClickListener receives clicks from every row and reads the bound
 * FontStyle from the clicked view's tag.
 */
package com.welrivio.sdk.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrivio.sdk.data.FontStyleManager;
import com.welrivio.sdk.data.FontStyleManager.FontStyle;
import com.welrivio.sdk.service.DownloadFileService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class FontStyleAdapter extends BaseAdapter {
	/**
	 * Maps each view holder to the font id it currently shows. Because the holder is the key, a
	 * recycled row replaces its old entry.
	 */
	private HashMap holderFontIds;
	final FontActivity activity;
	private android.view.View.OnClickListener clickListener;

	public FontStyleAdapter(FontActivity fontactivity) {
		clickListener = new ItemClickListener(this);
		holderFontIds = new HashMap();
		activity = fontactivity;
	}

	// Finds the view holder currently bound to the font style with the given id.
	public final FontStyleViewHolder getHolderForFontId(int fontId) {
		// Returns null when nothing is bound. Otherwise a linear scan returns the first matching
		// holder the iteration meets.
		if (holderFontIds != null && holderFontIds.size() != 0) {
			for (Iterator iterator = holderFontIds.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				if (((Integer) entry.getValue()).equals(Integer.valueOf(fontId)))
					return (FontStyleViewHolder) entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Count, items and ids all come from FontStyleManager, so the list reflects its contents at
	 * the moment of each call.
	 */
	public final int getCount() {
		return FontStyleManager.getFontStyleListSize();
	}

	public final Object getItem(int position) {
		return FontStyleManager.getFontStyleItem(position);
	}

	public final long getItemId(int position) {
		return FontStyleManager.getFontStyleItemId(position);
	}

	public final View getView(int position, View view, ViewGroup viewgroup) {
		FontStyleViewHolder fontstyleviewholder;
		// A new row inflates the layout and caches its child views in a holder stored as the
		// view's tag. Recycled rows reuse that holder.
		if (view == null) {
			fontstyleviewholder = new FontStyleViewHolder(activity, (byte) 0);
			view = View.inflate(activity, activity.res.getlayout("iqiyoo_font_style_listitem"), null);
			fontstyleviewholder.cover = (ImageView) view.findViewById(activity.res.getid("cover"));
			fontstyleviewholder.name = (TextView) view.findViewById(activity.res.getid("name"));
			fontstyleviewholder.size = (TextView) view.findViewById(activity.res.getid("size"));
			fontstyleviewholder.downloadCount = (TextView) view.findViewById(activity.res.getid("download_count"));
			fontstyleviewholder.downloadButton = (Button) view.findViewById(activity.res.getid("btn_download"));
			fontstyleviewholder.deleteButton = (Button) view.findViewById(activity.res.getid("btn_delete"));
			fontstyleviewholder.progressBar = (ProgressBar) view.findViewById(activity.res.getid("progressbar"));
			view.setTag(fontstyleviewholder);
		} else {
			fontstyleviewholder = (FontStyleViewHolder) view.getTag();
		}
		// Records the cover view's position, which ItemClickListener looks up when that cover is
		// clicked.
		activity.imageViews.put(fontstyleviewholder.cover, Integer.valueOf(position));
		FontStyle fontstyle = (FontStyle) getItem(position);
		Bitmap bitmap = fontstyle.getCover();
		if (bitmap != null) {
			fontstyleviewholder.cover.setImageBitmap(bitmap);
		} else {
			// The cover is cleared first so a recycled row does not keep the previous font's image
			// while the new one loads.
			fontstyleviewholder.cover.setImageBitmap(null);
			FontCoverLoader fontcoverloader = new FontCoverLoader(activity, position, fontstyle,
					fontstyleviewholder.cover, null, false);
			activity.coverLoaderList.add(fontcoverloader);
			// Only the loader that makes the list length one is started here. Later loaders are
			// just appended behind it.
			if (activity.coverLoaderList.size() == 1)
				fontcoverloader.loadCover();
		}
		String unknownName = activity.getString(activity.res.getstring("unknow"));
		fontstyleviewholder.name.setText(!TextUtils.isEmpty(fontstyle.getName()) ? fontstyle.getName() : unknownName);
		// Written on every rebind, so each holder points at the font id it currently displays.
		holderFontIds.put(fontstyleviewholder, Integer.valueOf(fontstyle.getId()));
		String unknownSize = activity.getString(activity.res.getstring("unknow"));
		// Sizes are shown in whole kilobytes by integer division: 5000 bytes gives 4KB and 800
		// gives 0KB. Zero or less shows the unknown text.
		String sizeText = fontstyle.getTotalSize() > 0L ? (new StringBuilder(String.valueOf(fontstyle.getTotalSize() / 1024L))).append("KB")
				.toString() : unknownSize;
		fontstyleviewholder.size.setText((new StringBuilder("\u5927\u5C0F\uFF1A ")).append(sizeText).toString());
		String unknownCount = activity.getString(activity.res.getstring("unknow"));
		String downloadCountText = fontstyle.getDownloadCount() > 0L ? (new StringBuilder()).append(fontstyle.getDownloadCount())
				.toString() : unknownCount;
		fontstyleviewholder.downloadCount.setText((new StringBuilder("\u4E0B\u8F7D\u6B21\u6570: ")).append(downloadCountText).toString());
		// A row has three states. The font already in use is disabled and has no delete button. A
		// local font can be enabled or deleted. A remote font shows download, or the percent below
		// while it is downloading.
		if (fontstyle.getId() == activity.oldFontStyleId) {
			fontstyleviewholder.downloadButton.setText(activity.res.getstring("font_style_used"));
			fontstyleviewholder.downloadButton.setEnabled(false);
			fontstyleviewholder.progressBar.setVisibility(View.GONE);
			fontstyleviewholder.deleteButton.setVisibility(View.GONE);
		} else if (fontstyle.isLocal()) {
			fontstyleviewholder.downloadButton.setText(activity.res.getstring("font_style_enable"));
			fontstyleviewholder.downloadButton.setEnabled(true);
			fontstyleviewholder.progressBar.setVisibility(View.GONE);
			fontstyleviewholder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			fontstyleviewholder.deleteButton.setVisibility(View.GONE);
			if (!DownloadFileService.isDownloading(fontstyle.getUrl())) {
				fontstyleviewholder.downloadButton.setText(activity.res.getstring("font_style_download"));
				fontstyleviewholder.downloadButton.setEnabled(true);
				fontstyleviewholder.progressBar.setVisibility(View.GONE);
			} else {
				long totalSize = fontstyle.getTotalSize();
				long downloadedSize = fontstyle.getCurDownloadSize();
				// Multiplies before dividing to keep integer precision, e.g. 300 of 1200 bytes
				// gives "  25%"; an unknown (zero) size shows 0%.
				fontstyleviewholder.downloadButton.setText((new StringBuilder("  ")).append(totalSize > 0 ? 100L * downloadedSize / totalSize : 0).append(
						"%").toString());
				fontstyleviewholder.downloadButton.setEnabled(false);
				fontstyleviewholder.progressBar.setVisibility(View.VISIBLE);
			}
		}
		// The tags carry the FontStyle, so the shared click listener knows which font a click
		// concerns.
		fontstyleviewholder.downloadButton.setTag(fontstyle);
		fontstyleviewholder.deleteButton.setTag(fontstyle);
		fontstyleviewholder.cover.setTag(fontstyle);
		fontstyleviewholder.downloadButton.setOnClickListener(clickListener);
		fontstyleviewholder.deleteButton.setOnClickListener(clickListener);
		fontstyleviewholder.cover.setOnClickListener(clickListener);
		// Rows alternate backgrounds: even positions use bg2 and odd positions use bg, so position
		// 3 gets bg.
		view.setBackgroundResource(position % 2 != 1 ? activity.res.getcolor("bg2")
				: activity.res.getcolor("bg"));
		return view;
	}

	public final void notifyDataSetChanged() {
		// Old holder mappings are dropped first, so getHolderForFontId finds only holders bound
		// after this call.
		holderFontIds.clear();
		super.notifyDataSetChanged();
	}
}
