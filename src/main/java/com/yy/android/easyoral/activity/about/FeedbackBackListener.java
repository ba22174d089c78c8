/*
 * Decides what leaving the feedback screen does: with any non-blank text it asks for confirmation
 * first, otherwise it closes at once.
 */
package com.yy.android.easyoral.activity.about;

import android.text.TextUtils;
import android.view.View;

import com.yy.android.easyoral.common.dialog.CommonAlertDialog;

class FeedbackBackListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackBackListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only input trims to empty and counts as nothing to lose, so the screen closes
		// without showing the dialog.
		if (!TextUtils.isEmpty(this.activity.contentInput.getText().toString()
				.trim())) {
			CommonAlertDialog dialog = new CommonAlertDialog(this.activity,
					null, "确定要放弃提交反馈吗？", "确定", "取消");
			dialog.setConfirmListener(new DiscardConfirmListener(this));
			dialog.show();
		} else {
			this.activity.finish();
		}
	}

}
