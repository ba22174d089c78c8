/*
 * Confirm handler of the clear dialog: it logs an event, shows the activity's loading dialog, then
 * asks the DataManager singleton to clear new comments.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.DataManager;

class ClearConfirmClickListener implements View.OnClickListener
{
	final ClearCommentsDelegate delegate;

	ClearConfirmClickListener(ClearCommentsDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v)
	{
		StatHelper.trackEvent(delegate.activity, "事件统计", "清空【确定清空】");
		// The loading dialog opens before the request; ClearCommentsCallback closes it on either
		// outcome.
		delegate.activity.showLoadingDialog();
		DataManager.getInstance().clearNewComments(delegate.activity,
				new ClearCommentsCallback(this));
	}
}
