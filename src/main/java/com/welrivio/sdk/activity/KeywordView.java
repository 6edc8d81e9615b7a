/*
 * Shows a list of search words, one TextView per word, and passes a tapped word to
 * SearchActivity.searchWord.
 */
package com.welrivio.sdk.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** 搜索页的热门词，一词一行，点一下就搜它 */
final class KeywordView extends LinearLayout implements View.OnClickListener {
	final SearchActivity activity;

	KeywordView(SearchActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
	}

	/** keywords 为 null 时清空 */
	void setKeywords(List keywords) {
		// Old words are removed first, so each call replaces the list rather than adding to it.
		removeAllViews();
		for (int i = 0; keywords != null && i < keywords.size(); i++) {
			TextView word = new TextView(getContext());
			word.setText((String) keywords.get(i));
			word.setPadding(16, 12, 16, 12);
			word.setOnClickListener(this);
			addView(word);
		}
	}

	@Override
	public void onClick(View v) {
		// Searches the text as displayed, so the view's text is the only link back to the keyword.
		activity.searchWord(((TextView) v).getText().toString());
	}
}
