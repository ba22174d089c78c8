/*
 * Wires the title bar's submit button to FeedbackActivity.submitFeedback, which holds the length
 * check and the request.
 */
package com.yy.android.easyoral.activity.about;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.submitFeedback();
	}

}
