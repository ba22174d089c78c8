/*
 * Shows an app recommendation page in a WebView with JavaScript on and caching off, so every load
 * comes from the network. The web, chrome and download clients are each built around this screen.
 * The page is loaded only when a network is present; otherwise the loading view goes straight to
 * its state 3 and nothing is requested.
 */
package com.yy.android.easyoral.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.tools.DeviceInfoUtils;

public class AppRecommendActivity extends DelegateActivity {

	protected WebView webView;
	protected CommonLoadingView loadingView;

	boolean loaded;

	/**
	 * Created at construction, so it is ready when onCreate hands it to the loading view.
	 */
	private RetryCondition retryListener = new AppRecommendRetryListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_recommend);
		getTitleBar().setTitle(R.string.con_nav_app_recommend);

		loadingView = (CommonLoadingView) findViewById(R.id.loading_view);
		webView = (WebView) findViewById(R.id.detail_web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Wide viewport together with overview mode lets pages laid out for a wider screen open
		// zoomed out to fit the view width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(new AppRecommendWebViewClient(this));
		webView.setWebChromeClient(new AppRecommendChromeClient(this, this));
		webView.setDownloadListener(new AppRecommendDownloadListener(this));

		loadingView.setup(webView, 1,
				retryListener);
		if (DeviceInfoUtils.hasNetwork(this)) {
			loadingView.setState(2);
			webView.loadUrl(getHomeUrl());
		} else {
			loadingView.setState(3);
		}

	}

	String getHomeUrl() {
		// The home page URL is fixed; the easyoral.api setting points it at another server.
		return System.getProperty("easyoral.api", "http://api.example/v2/") + "toefl/spoken/app/index?t=1";
	}

}
