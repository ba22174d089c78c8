/*
 * Retry condition for NewsDetailActivity that calls loadDetail again and returns true;
 * NewsDetailCallback handles the reloaded result.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

class NewsDetailBackListener implements RetryCondition
{
	final NewsDetailActivity activity;

	NewsDetailBackListener(NewsDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean canRetry()
	{
		activity.loadDetail();
		return true;
	}
}
