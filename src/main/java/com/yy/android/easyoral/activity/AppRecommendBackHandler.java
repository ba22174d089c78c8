package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

/**
 * Always allows retry and does nothing else.
 */
class AppRecommendBackHandler implements RetryCondition
{
	final AppRecommendActivity activity;

	AppRecommendBackHandler(AppRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean canRetry()
	{
		return true;
	}
}
