/*
 * Web chrome client for AppRecommendActivity that treats the first received page title as the end
 * of loading, setting the activity's loaded flag and moving its loading view to state 1.
 */
package com.yy.android.easyoral.activity;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AppRecommendChromeClient extends WebChromeClient
{
	final AppRecommendActivity activity;

	private Activity hostActivity;

	AppRecommendChromeClient(AppRecommendActivity activity,
			Activity hostActivity)
	{
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		super.onReceivedTitle(view, title);

		// The loaded flag makes this run once, so later titles leave the loading view untouched.
		if (!activity.loaded)
		{
			activity.loaded = true;
			activity.loadingView.setState(1);
		}
	}

}
