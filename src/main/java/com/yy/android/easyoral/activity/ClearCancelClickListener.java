/*
 * Cancel-button handler for the clear-comments confirmation dialog; it only records an analytics
 * event against the delegate's activity and clears nothing.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class ClearCancelClickListener implements View.OnClickListener
{
	final ClearCommentsDelegate delegate;

	ClearCancelClickListener(ClearCommentsDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v)
	{
		StatHelper.trackEvent(delegate.activity, "事件统计", "清空【取消清空】");
	}
}
