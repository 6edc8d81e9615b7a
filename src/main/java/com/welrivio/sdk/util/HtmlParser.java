/*
 * Holds one HTML string and narrows it step by step through TextExtractRule, each rule working on
 * the previous rule's output. toText and parseXml are stateless helpers; Http uses parseXml to
 * read its cookie file back.
 */
package com.welrivio.sdk.util;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 从网页里取文字：每条规则（见 TextExtractRule，如 "b:<h1>"、":</h1>"）在上一条的结果上截取。
 */
public class HtmlParser {
	private final String html;

	public HtmlParser(String html) {
		this.html = html;
	}

	/** 依次套用规则；任一条取不到时返回 null */
	public String extract(String... rules) {
		String text = html;
		for (int i = 0; i < rules.length && text != null; i++) {
			text = new TextExtractRule(this, rules[i]).extract(text);
		}
		return text;
	}

	/** 网页片段转成文字：段落和换行成为 "\n"，去掉插图（&lt;img&gt;）以外的标签，还原常见实体 */
	public static String toText(String html) {
		// Turns </p> and <br>, <br/> or <br /> into newlines, then removes every tag that does not
		// start with "<img ", e.g. "<p>a</p><b>b</b>" becomes "a\nb".
		String s = html.replaceAll("(?i)</p>|<br\\s*/?>", "\n").replaceAll("<(?!img )[^>]*>", "");
		// &amp; is decoded last so that "&amp;lt;" yields "&lt;" and not "<".
		s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&amp;", "&");
		// Removes spaces and tabs before each newline and all whitespace after it, so blank lines
		// and indentation collapse into a single newline.
		return s.replaceAll("[ \\t]*\n\\s*", "\n").trim();
	}

	/** 用 SAX 解析一段 XML（按本地名回调）；失败返回 false */
	public static boolean parseXml(String xml, DefaultHandler handler) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness the parser fills in localName in its element callbacks.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
			return true;
		} catch (Exception e) {
			Log.e("HtmlParser", "parseXml()", e);
			return false;
		}
	}
}
