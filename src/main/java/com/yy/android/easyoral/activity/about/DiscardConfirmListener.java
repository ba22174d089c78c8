/*
 * Confirm action of the discard-feedback dialog: it reaches the feedback screen through the
 * FeedbackBackListener that built it and closes it, dropping the typed text.
 */
package com.yy.android.easyoral.activity.about;

import android.view.View;

class DiscardConfirmListener implements View.OnClickListener {
	final FeedbackBackListener listener;

	DiscardConfirmListener(FeedbackBackListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		this.listener.activity.finish();
	}

}
