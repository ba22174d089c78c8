/*
 * Receives the outcome of the feedback request: it always clears the loading dialog and closes the
 * screen, thanking the user and logging an event on success, or showing the server's tip if one
 * came back.
 */
package com.yy.android.easyoral.activity.about;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;

class FeedbackCallback implements ResultCallback<Object> {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object info, String tip) {
		this.activity.dismissLoadingDialog();
		if (success && info != null) {
			StatHelper.trackEvent(
					activity.context,
					"事件统计1",
					"意见提交成功");
			ToastUtils.showToast("感谢你提供的宝贵意见，有你的支持，我们将不断做得更好");
		} else {
			// A failure with a null or empty tip closes the screen silently, and the typed text is
			// not kept in either case.
			if (tip != null && !tip.equals("")) {
				ToastUtils.showToast(tip);
			}
		}
		this.activity.finish();
	}

}
