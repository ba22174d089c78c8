/*
 * Keeps the feedback screen's counter in step with the input box by writing the text length into
 * countView after every edit.
 */
package com.yy.android.easyoral.activity.about;

import android.text.Editable;
import android.text.TextWatcher;

class CharCountWatcher implements TextWatcher {
	final FeedbackActivity activity;

	CharCountWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length is counted in UTF-16 chars, so each Chinese character counts as one; the other
		// two callbacks stay empty because only the final text matters.
		int len = s.toString().length();
		activity.countView.setText(len + "");
	}

}
