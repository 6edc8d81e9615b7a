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

/**
 * List adapter over the static font style list in FontStyleManager; rows use the hosting
 * FontActivity's cover loaders, preferences and result.
 */
final class FontStyleAdapter extends BaseAdapter {
	/**
	 * Maps each live view holder to the id of the font style it currently shows, not to its list
	 * position.
	 */
	private HashMap holderPositions;
	final FontActivity activity;
	private android.view.View.OnClickListener clickListener;

	public FontStyleAdapter(FontActivity fontactivity) {
		// One listener serves the download button, delete button and cover of every row; it tells
		// them apart by view id.
		clickListener = new ItemClickListener(this);
		holderPositions = new HashMap();
		activity = fontactivity;
	}

	// Finds the view holder currently bound to the font style with the given id.
	public final FontStyleViewHolder getHolderForPosition(int i) {
		if (holderPositions != null && holderPositions.size() != 0) {
			for (Iterator iterator = holderPositions.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				if (((Integer) entry.getValue()).equals(Integer.valueOf(i)))
					return (FontStyleViewHolder) entry.getKey();
			}
		}
		return null;
	}

	public final int getCount() {
		return FontStyleManager.getFontStyleListSize();
	}

	public final Object getItem(int i) {
		return FontStyleManager.getFontStyleItem(i);
	}

	public final long getItemId(int i) {
		return FontStyleManager.getFontStyleItemId(i);
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		FontStyleViewHolder fontstyleviewholder;
		// Row views are inflated once and recycled; the holder stored as the tag saves repeated
		// findViewById lookups.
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
		// Records which list position the recycled cover now shows, so a cover click can find its
		// row.
		activity.imageViews.put(fontstyleviewholder.cover, Integer.valueOf(i));
		FontStyle fontstyle = (FontStyle) getItem(i);
		Bitmap bitmap = fontstyle.getCover();
		if (bitmap != null) {
			fontstyleviewholder.cover.setImageBitmap(bitmap);
		} else {
			fontstyleviewholder.cover.setImageBitmap(null);
			FontCoverLoader fontcoverloader = new FontCoverLoader(activity, Integer.valueOf(i), fontstyle,
					fontstyleviewholder.cover, null, false);
			// Only the first queued loader is started here; later ones stay in coverLoaderList.
			activity.coverLoaderList.add(fontcoverloader);
			if (activity.coverLoaderList.size() == 1)
				fontcoverloader.loadCover();
		}
		String s = activity.getString(activity.res.getstring("unknow"));
		String s1 = !TextUtils.isEmpty(fontstyle.getName()) ? fontstyle.getName() : s;
		fontstyleviewholder.name.setText(s1);
		// put replaces the entry of a recycled holder, so a holder maps to one font id at a time.
		holderPositions.put(fontstyleviewholder, Integer.valueOf(fontstyle.getId()));
		String s2 = activity.getString(activity.res.getstring("unknow"));
		// Bytes are truncated to whole kilobytes, e.g. 1536000 gives "1500KB"; zero or less shows
		// the unknown label.
		String s3 = fontstyle.getTotalSize() > 0L ? (new StringBuilder(String.valueOf(fontstyle.getTotalSize() / 1024L))).append("KB")
				.toString() : s2;
		fontstyleviewholder.size.setText((new StringBuilder("\u5927\u5C0F\uFF1A ")).append(s3).toString());
		String s4 = activity.getString(activity.res.getstring("unknow"));
		String s5 = fontstyle.getDownloadCount() > 0L ? (new StringBuilder()).append(fontstyle.getDownloadCount())
				.toString() : s4;
		fontstyleviewholder.downloadCount.setText((new StringBuilder("\u4E0B\u8F7D\u6B21\u6570: ")).append(s5).toString());
		// The font in use is disabled with no delete; a local font can be enabled or deleted;
		// otherwise download or progress is shown.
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
				long l = fontstyle.getTotalSize();
				long l1 = fontstyle.getCurDownloadSize();
				// Multiplies before dividing to keep integer precision, e.g. 300 of 1200 bytes
				// gives "  25%"; an unknown (zero) size shows 0%.
				fontstyleviewholder.downloadButton.setText((new StringBuilder("  ")).append(l > 0 ? 100L * l1 / l : 0).append(
						"%").toString());
				fontstyleviewholder.downloadButton.setEnabled(false);
				fontstyleviewholder.progressBar.setVisibility(View.VISIBLE);
			}
		}
		// Tags are reset on every bind so clicks on a recycled row carry the current font style.
		fontstyleviewholder.downloadButton.setTag(fontstyle);
		fontstyleviewholder.deleteButton.setTag(fontstyle);
		fontstyleviewholder.cover.setTag(fontstyle);
		fontstyleviewholder.downloadButton.setOnClickListener(clickListener);
		fontstyleviewholder.deleteButton.setOnClickListener(clickListener);
		fontstyleviewholder.cover.setOnClickListener(clickListener);
		// Even positions use bg2, odd ones bg.
		view.setBackgroundResource(i % 2 != 1 ? activity.res.getcolor("bg2")
				: activity.res.getcolor("bg"));
		return view;
	}

	public final void notifyDataSetChanged() {
		// Cleared before rebinding so pairs from removed rows do not survive; lookups return null
		// until rows are bound again.
		holderPositions.clear();
		super.notifyDataSetChanged();
	}
}
