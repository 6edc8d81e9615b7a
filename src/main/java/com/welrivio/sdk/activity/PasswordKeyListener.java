package com.welrivio.sdk.activity;

import android.text.InputType;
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
		// On any key while empty, resets to masked password input; returns false so the key still
		// reaches the field.
		if (inputText.getText().length() == 0)
			inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		return false;
	}
}
