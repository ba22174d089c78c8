package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.DataManager;

/**
 * Runs when the clear dialog is confirmed; it shows loading before the request, and the callback
 * must hide it on every outcome.
 */
class ClearConfirmClickListener implements View.OnClickListener
{
	final ClearCommentsDelegate activity;

	ClearConfirmClickListener(ClearCommentsDelegate activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The event is counted before the request, so a failed clear is still tracked.
		StatHelper.trackEvent(activity.activity, "事件统计", "清空【确定清空】");
		activity.activity.showLoadingDialog();
		DataManager.getInstance().clearNewComments(activity.activity,
				new ClearCommentsCallback(this));
	}
}
