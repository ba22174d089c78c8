/*
 * Caps the feedback input at 300 chars by rejecting any edit whose incoming text would push the
 * total over.
 */
package com.yy.android.easyoral.activity.about;

import android.text.InputFilter;
import android.text.Spanned;

class LengthLimitFilter implements InputFilter {
	final FeedbackActivity activity;

	LengthLimitFilter(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String text = source.toString();
		// The count is the whole current text plus the whole incoming source, with no deduction
		// for the replaced range; with 295 chars present, a 10-char paste gives 305 and is dropped
		// entirely rather than trimmed to 5.
		if (activity.contentInput != null) {
			String oldText = activity.contentInput.getEditableText().toString();
			text = oldText + text;
		}
		if (text.length() > 300) {

			return "";
		}
		return source;
	}
}
