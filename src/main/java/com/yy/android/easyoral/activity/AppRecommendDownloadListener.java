/*
 * Receives WebView download requests on the recommend page and hands each URL to the system in an
 * ACTION_VIEW intent, started from the owning activity.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link (an app package) to the browser.
 */
class AppRecommendDownloadListener implements DownloadListener
{
	final AppRecommendActivity activity;

	AppRecommendDownloadListener(AppRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength)
	{
		// Only the URL is used; the user agent, disposition, MIME type and length are ignored.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
