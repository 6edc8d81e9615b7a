/*
 * A clickable text span for the book-finished prompt. Tapping it opens SearchActivity with the
 * prompt's author as the "author" extra. The span text is drawn underlined in a fixed opaque blue.
 */
package com.welrivio.sdk.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class AuthorSearchSpan extends ClickableSpan {
	final BookFinishedPromptActivity activity;
	
	private AuthorSearchSpan(BookFinishedPromptActivity activity) {
		this.activity = activity;
	}
	
	AuthorSearchSpan(BookFinishedPromptActivity activity, byte dummy) {
		this(activity);
	}
	
	@Override
	public final void onClick(View widget) {
		Intent intent = new Intent(activity, SearchActivity.class);
		// The author is read at click time, so the activity's current value is sent, not the value
		// it held when the span was built.
		intent.putExtra("author", activity.author);
		activity.startActivity(intent);
	}
	
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(0xff0000cf);
        ds.setUnderlineText(true);
    }
}
