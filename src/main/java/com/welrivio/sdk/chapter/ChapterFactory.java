/*
 * Turns a fetched chapter page into a LoginChapter, OrderChapter or ContentChapter by testing
 * markers in a fixed order: login form, then order link, then content block. Any page matching
 * none of them, and any empty page, gives null. Links are passed through url, so the chapters hold
 * absolute addresses with &amp; restored.
 */
package com.welrivio.sdk.chapter;

import android.text.TextUtils;

import com.welrivio.sdk.util.HtmlParser;

/**
 * 把章节页（HTML）分成正文、订购或登录三种。页面的样子：
 * 正文 &lt;h1 class="chapterName"&gt;…&lt;/h1&gt;&lt;div class="content"&gt;&lt;p&gt;…&lt;/p&gt;&lt;/div&gt;，前后章为
 * &lt;a class="prev|next" href="…cid=N"&gt;；订购页 &lt;a class="order" href="…"&gt; 和 &lt;p class="info"&gt;；
 * 登录页 &lt;form name="loginSubmitUrl" action="…"&gt; 和 &lt;a class="sms" href="…"&gt;。
 */
public class ChapterFactory {
	/** 页内的相对地址以此为根 */
	private static final String HOST = "http://wap.cmread.com";

	/** 认不出的页面返回 null */
	public static Chapter parseData(String bid, String cid, String html) {
		if (TextUtils.isEmpty(html)) {
			return null;
		}
		HtmlParser parser = new HtmlParser(html);
		// A login page wins over everything else. If its form has no action, the result is null
		// even when the page also carries content.
		if (html.contains("loginSubmitUrl")) {
			String action = parser.extract("b:name=\"loginSubmitUrl\"", "b:action=\"", ":\"");
			return action == null ? null
					: new LoginChapter(bid, cid, url(action), url(parser.extract("b:<a class=\"sms\" href=\"", ":\"")));
		}
		String name = parser.extract("b:<h1 class=\"chapterName\">", ":</h1>");
		String orderUrl = parser.extract("b:<a class=\"order\" href=\"", ":\"");
		// The order link is checked before the content block, so a page with both becomes an
		// OrderChapter.
		if (orderUrl != null) {
			String info = parser.extract("b:<p class=\"info\">", ":</p>");
			return new OrderChapter(bid, cid, name, info == null ? null : HtmlParser.toText(info), url(orderUrl));
		}
		String content = parser.extract("b:<div class=\"content\">", ":</div>");
		if (content == null) {
			return null;
		}
		// The prev and next links are searched further for cid= and the text up to the closing
		// quote is kept as the chapter id. A missing link leaves it null.
		return new ContentChapter(bid, cid, name, HtmlParser.toText(content),
				parser.extract("b:<a class=\"prev\" href=\"", "b:cid=", ":\""),
				parser.extract("b:<a class=\"next\" href=\"", "b:cid=", ":\""));
	}

	/** 还原 &amp;amp; 并补全相对地址 */
	private static String url(String href) {
		if (href == null) {
			return null;
		}
		href = href.replace("&amp;", "&");
		return href.startsWith("/") ? HOST + href : href;
	}
}
