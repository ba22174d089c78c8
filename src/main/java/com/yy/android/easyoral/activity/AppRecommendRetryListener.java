package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

/**
 * Retry of the loading view: loads the home page again.
 */
class AppRecommendRetryListener implements RetryCondition
{
	final AppRecommendActivity activity;

	AppRecommendRetryListener(AppRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean canRetry()
	{
		activity.webView.loadUrl(activity.getHomeUrl());
		// Always returns true once the reload has started. The load result arrives later through
		// the WebView client.
		return true;
	}
}
