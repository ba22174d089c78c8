package com.yy.android.easyoral.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and switches the loading view on errors and on the first page.
 */
class AppRecommendWebViewClient extends WebViewClient
{
	final AppRecommendActivity activity;

	AppRecommendWebViewClient(AppRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL in this view and returning true keeps every link inside the WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if (!activity.loaded)
		{
			activity.loaded = true;
			activity.loadingView.setState(1);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		// Any reported error switches the loading view to state 3, even after the first page has
		// loaded.
		activity.loadingView.setState(3);
	}
}
