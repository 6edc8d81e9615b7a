package com.welrivio.sdk.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class PasswordKeyListener implements android.view.View.OnKeyListener {
	final LoginActivity activity;
	final EditText inputText;

	PasswordKeyListener(LoginActivity loginactivity, EditText edittext) {
		activity = loginactivity;
		inputText = edittext;
	}

	public final boolean onKey(View view, int i, KeyEvent keyevent) {
		// On any key while empty, resets to masked password input (text | password, 129); returns
		// false so the key still reaches the field.
		if (inputText.getText().length() == 0)
			inputText.setInputType(129);
		return false;
	}
}
