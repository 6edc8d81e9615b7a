/*
 * Cuts text at a marker described by a rule string of the form flags:pattern, split at the first
 * colon. Flag l searches from the end, and b keeps what follows the match instead of what comes
 * before it. Flag o returns the whole text when no marker is found. The pattern may list
 * alternatives separated by [<or>].
 */
package com.welrivio.sdk.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class TextExtractRule {
	private String pattern;
	private String flags;
	private boolean lastIndex;
	private boolean keepAfter;
	private boolean optional;
	private List patterns;
	final HtmlParser parser;

	public TextExtractRule(HtmlParser parser, String rule) {
		this.parser = parser;
		this.patterns = null;
		int pos = rule.indexOf(":");
		if (pos == -1) {
			this.flags = null;
			this.pattern = null;
		} else {
			this.flags = rule.substring(0, pos);
			this.pattern = rule.substring(pos + 1);
			this.lastIndex = this.flags.contains("l");
			this.keepAfter = this.flags.contains("b");
			this.optional = this.flags.contains("o");
			splitPatterns();
		}
	}

	private void splitPatterns() {
		// With a single alternative, patterns stays null and extract uses the pattern string
		// directly.
		String[] patternStrings = this.pattern.split("\\[<or>\\]");
		if ((patternStrings.length == 0) || (patternStrings.length == 1))
			return;
		this.patterns = new LinkedList();
		for (int i = 0; i < patternStrings.length; i++)
			this.patterns.add(patternStrings[i]);
	}

	public final String extract(String text) {
		int pos = -1;
		int patternLength = 0;
		if (this.patterns != null) {
			List ps = this.patterns;
			Iterator it = ps.iterator();
			// Alternatives are tried in list order and the first one found wins, even if another
			// would match earlier in the text.
			while (it.hasNext()) {
				String p = (String) it.next();
				if (this.lastIndex)
					pos = text.lastIndexOf(p);
				else {
					pos = text.indexOf(p);
				}
				if (pos != -1) {
					patternLength = p.length();
					break;
				}

			}

		} else {
			if (this.lastIndex)
				pos = text.lastIndexOf(this.pattern);
			else {
				pos = text.indexOf(this.pattern);
			}
			patternLength = this.pattern.length();
		}
		if (pos == -1) {
			if (this.optional)
				return text;
			return null;
		}
		// For the rule b:<p> on "a<p>b", pos is 1 and the result is "b"; without b the result is
		// "a".
		if (this.keepAfter)
			return text.substring(pos + patternLength);
		return text.substring(0, pos);
	}
}
