/*
 * layout turns paragraphs into pages of line records, and it is the only method that refills pages
 * and images or sets page.count. setChapter, CurrentPage and showParagraph all pass it a text
 * offset to land on. pageStart maps a page back to a text offset through paragraphStarts.
 * onDrawPage and getClickChapterImage read the current page's records, and nextPage and prePage
 * keep page.index within 0..count-1.
 */
package com.welrivio.sdk.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把一章排成若干页并画出当前页：上方章名，下方电量和页码；段首空两字，段间另加段距。
 * 读到的位置是当前页首字在正文里的序号（getOffset），换字号、边距、字体后仍停在含这个字的页。
 * 单独成段的 &lt;img src="…"&gt; 是插图，排成一个可点的框。
 */
public class PageFactory {
	/**
	 * Matches only when the paragraph starts with "<img " and has a double-quoted src, e.g. "<img
	 * src=\"/a.jpg\">" gives "/a.jpg"; a leading space makes it plain text.
	 */
	private static final Pattern IMAGE = Pattern.compile("^<img [^>]*src=\"([^\"]+)\"");

	private final int mWidth;
	private final int mHeight;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int textSize = 18;
	private int lineMargin = 8;
	private int paragraphMargin = 12;
	private int edgeMargin = 16;
	private int topBottomMargin = 32;
	private int bgColor = 0xffe8d9b5;
	private float batteryPercent = 1f;
	private String[] paragraphs = new String[0];
	/** 各段首字在正文里的序号（段间的 "\n" 也算一字） */
	private int[] paragraphStarts = new int[0];
	/** 每页的行 {段号, 段内起, 段内止, 基线 y}；插图为 {段号, 0, -1 - 插图序号, 顶 y} */
	private final List pages = new ArrayList();
	/** 本章的插图，序号即 id */
	private final List images = new ArrayList();
	/** 章名、当前页号和页数 */
	private final PageDescriptor page = new PageDescriptor(this, "", 0, 0);

	public PageFactory(int width, int height) {
		mWidth = width;
		mHeight = height;
		mPaint.setTextSize(textSize);
		// Laying out the empty chapter leaves one empty page, so getOffset and onDrawPage work
		// before setChapter is called.
		layout(0);
	}

	/** 换一章，停在含第 offset 字的页（超出时为末页） */
	public void setChapter(String title, String content, int offset) {
		page.title = title == null ? "" : title;
		// content must not be null. split drops trailing empty strings ("a\n\n" gives one
		// paragraph) but keeps empty paragraphs in the middle.
		paragraphs = content.split("\n");
		paragraphStarts = new int[paragraphs.length];
		for (int i = 1; i < paragraphs.length; i++) {
			// Each start adds the previous paragraph's length plus one for its newline, e.g.
			// "ab\ncde\nf" gives 0, 3, 7.
			paragraphStarts[i] = paragraphStarts[i - 1] + paragraphs[i - 1].length() + 1;
		}
		layout(offset);
	}

	/** 字号和各种边距（像素）；调用者随后用 CurrentPage 重排 */
	public void setStyle(int textSize, int lineMargin, int paragraphMargin, int edgeMargin, int topBottomMargin) {
		this.textSize = textSize;
		this.lineMargin = lineMargin;
		this.paragraphMargin = paragraphMargin;
		this.edgeMargin = edgeMargin;
		this.topBottomMargin = topBottomMargin;
		mPaint.setTextSize(textSize);
	}

	public void setColor(int background, int text) {
		bgColor = background;
		mPaint.setColor(text);
		mInfoPaint.setColor(text);
	}

	/** 字体文件的路径；null 为默认字体 */
	public void setTypeFace(String path) {
		// Like setStyle, this only affects line breaks after the next layout.
		mPaint.setTypeface(path == null ? Typeface.DEFAULT : Typeface.createFromFile(path));
	}

	/** 按现在的字号、边距和字体重排，仍停在当前页首字所在的页 */
	public void CurrentPage() {
		layout(getOffset());
	}

	public int getTextsize() {
		return textSize;
	}

	/** 页脚（电量、页码）的高度 */
	public float getBottomHeight() {
		// The full top and bottom margin, the band in which onDrawPage draws the footer.
		return topBottomMargin;
	}

	public void setBatteryPercent(float percent) {
		batteryPercent = percent;
	}

	public boolean nextPage() {
		// Returns false without moving on the last page, e.g. count 5 and index 4.
		if (page.index + 1 >= page.count) {
			return false;
		}
		page.index++;
		return true;
	}

	public boolean prePage() {
		if (page.index == 0) {
			return false;
		}
		page.index--;
		return true;
	}

	/** 当前页首字在正文里的序号 */
	public int getOffset() {
		return pageStart(page.index);
	}

	private int pageStart(int index) {
		List lines = (List) pages.get(index);
		// Only an empty chapter produces an empty page, and it starts at offset 0.
		if (lines.isEmpty()) {
			return 0;
		}
		int[] line = (int[]) lines.get(0);
		// For an image line line[1] is 0, so the offset is the start of the image paragraph.
		return paragraphStarts[line[0]] + line[1];
	}

	/** 第 index 段的文字（插图为空串），没有这一段时为 null */
	public String getParagraph(int index) {
		if (index < 0 || index >= paragraphs.length) {
			return null;
		}
		// An image paragraph gives "" and a missing index gives null, so the two cases can be told
		// apart.
		return IMAGE.matcher(paragraphs[index]).find() ? "" : paragraphs[index];
	}

	/** 当前页首行所在的段 */
	public int getPageParagraph() {
		List lines = (List) pages.get(page.index);
		return lines.isEmpty() ? 0 : ((int[]) lines.get(0))[0];
	}

	/** 翻到第 index 段开头所在的页；页变了返回 true */
	public boolean showParagraph(int index) {
		int old = page.index;
		// index must be in 0..paragraphs.length-1, otherwise the array access throws.
		layout(paragraphStarts[index]);
		return page.index != old;
	}

	private void layout(int offset) {
		pages.clear();
		images.clear();
		int top = topBottomMargin;
		int bottom = mHeight - topBottomMargin;
		float width = mWidth - 2 * edgeMargin;
		List lines = new ArrayList();
		int y = top;
		for (int p = 0; p < paragraphs.length; p++) {
			String text = paragraphs[p];
			Matcher m = IMAGE.matcher(text);
			if (m.find()) {
				// An image box is four text sizes tall, e.g. 72 pixels at textSize 18.
				int h = 4 * textSize;
				// A new page starts only if the current one already has content, so a box taller
				// than the text area sits alone on a page and never leaves an empty page behind.
				if (y + h > bottom && !lines.isEmpty()) {
					pages.add(lines);
					lines = new ArrayList();
					y = top;
				}
				// The page index recorded here is pages.size() before the current page is added,
				// which getClickChapterImage compares with page.index.
				images.add(new ChapterImage(images.size(), m.group(1), pages.size(),
						new Rect(edgeMargin, y, mWidth - edgeMargin, y + h)));
				// Image n is stored as end -1-n: after the add, images.size() is n+1. onDrawPage
				// gets n back with -1 - line[2].
				lines.add(new int[] { p, 0, -images.size(), y });
				y += h + paragraphMargin;
				continue;
			}
			int start = 0;
			do {
				// 段首缩进两字，一行尽量多放，至少一字
				float w = start == 0 ? 2 * textSize : 0;
				int end = start;
				while (end < text.length() && w + mPaint.measureText(text, end, end + 1) <= width) {
					w += mPaint.measureText(text, end, end + 1);
					end++;
				}
				// Forces at least one character per line, so a character wider than the line still
				// moves start forward. An empty paragraph gets one empty line that still takes up
				// a line's height.
				end = Math.max(end, Math.min(start + 1, text.length()));
				if (y + textSize > bottom && !lines.isEmpty()) {
					pages.add(lines);
					lines = new ArrayList();
					y = top;
				}
				// The stored y is the baseline: the line's top plus textSize.
				lines.add(new int[] { p, start, end, y + textSize });
				y += textSize + lineMargin;
				start = end;
			} while (start < text.length());
			// The paragraph gap comes on top of the last line's lineMargin.
			y += paragraphMargin;
		}
		// The last partial page is kept, and an empty chapter still gets one page, so
		// pages.get(page.index) always has an entry.
		if (!lines.isEmpty() || pages.isEmpty()) {
			pages.add(lines);
		}
		page.count = pages.size();
		page.index = 0;
		// Picks the last page whose first character is at or before offset, e.g. page starts 0,
		// 500, 980 and offset 700 give index 1. An offset past the end picks the last page.
		for (int i = 1; i < pages.size(); i++) {
			if (pageStart(i) <= offset) {
				page.index = i;
			}
		}
	}

	/** 画当前页 */
	public void onDrawPage(Canvas c) {
		c.drawColor(bgColor);
		// Info text is two thirds of the body size, but at least 10: 18 gives 12, and 12 gives 8,
		// which is raised to 10.
		mInfoPaint.setTextSize(Math.max(10, textSize * 2 / 3));
		c.drawText(page.title, edgeMargin, topBottomMargin * 2 / 3, mInfoPaint);
		List lines = (List) pages.get(page.index);
		for (int i = 0; i < lines.size(); i++) {
			int[] line = (int[]) lines.get(i);
			// A negative end marks an image line.
			if (line[2] < 0) {
				Rect r = ((ChapterImage) images.get(-1 - line[2])).rect;
				mInfoPaint.setStyle(Paint.Style.STROKE);
				c.drawRect(r, mInfoPaint);
				mInfoPaint.setStyle(Paint.Style.FILL);
				c.drawText("[图]", r.centerX() - textSize, r.centerY(), mPaint);
			} else {
				// Only a paragraph's first line (start 0) is shifted by the indent that layout
				// left free.
				float x = edgeMargin + (line[1] == 0 ? 2 * textSize : 0);
				c.drawText(paragraphs[line[0]], line[1], line[2], x, line[3], mPaint);
			}
		}
		// 页脚：左边电池（按电量填满），右边页码
		float y = mHeight - topBottomMargin / 3;
		// The battery box is 2h wide and h tall, with h at least 6. E.g. a margin of 32 gives y =
		// height - 10 and a 16 by 8 box.
		float h = Math.max(6, topBottomMargin / 4);
		mInfoPaint.setStyle(Paint.Style.STROKE);
		c.drawRect(edgeMargin, y - h, edgeMargin + 2 * h, y, mInfoPaint);
		mInfoPaint.setStyle(Paint.Style.FILL);
		// The fill width scales with batteryPercent, e.g. 0.5 fills 8 of the 16 pixels.
		c.drawRect(edgeMargin, y - h, edgeMargin + 2 * h * batteryPercent, y, mInfoPaint);
		String number = (page.index + 1) + "/" + page.count;
		// Right-aligned by measuring the text, e.g. "3/12".
		c.drawText(number, mWidth - edgeMargin - mInfoPaint.measureText(number), y, mInfoPaint);
	}

	/** 当前页上被点到的插图，没有为 null */
	public ChapterImage getClickChapterImage(float x, float y) {
		for (int i = 0; i < images.size(); i++) {
			ChapterImage image = (ChapterImage) images.get(i);
			// Only images laid out on the current page are tested; coordinates are truncated to
			// int.
			if (image.page == page.index && image.rect.contains((int) x, (int) y)) {
				return image;
			}
		}
		return null;
	}

	/** 章里的一幅插图：序号和地址（以 "/" 开头的是相对地址） */
	public static class ChapterImage {
		private final int id;
		private final String url;
		/**
		 * Valid only until the next layout, which clears images and creates new ones.
		 */
		final int page;
		final Rect rect;

		ChapterImage(int id, String url, int page, Rect rect) {
			this.id = id;
			this.url = url;
			this.page = page;
			this.rect = rect;
		}

		public int getId() {
			return id;
		}

		public String getUrl() {
			return url;
		}
	}
}
