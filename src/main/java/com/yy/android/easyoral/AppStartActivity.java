/*
 * Shows the launch screen and, after a one-second delay, hands off to GuideLaunchRunnable, which
 * opens either the main screen or the guide page. When the guide page returns, onActivityResult
 * records that the first launch is done, but only on RESULT_OK. It then moves on to MainActivity
 * whatever the result was.
 */
package com.yy.android.easyoral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;

/***
 * App启动界面
 */
public class AppStartActivity extends DelegateActivity {

	/**
	 * Request code shared with GuideLaunchRunnable; onActivityResult matches on it.
	 */
	static final int REQUEST_GUIDE_PAGE = 11;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_start);
		StatHelper.setSendStrategy(this, 5);
		// 延迟1秒启动
		new Handler().postDelayed(new GuideLaunchRunnable(this), 1000);

		
		getPageStat().setPageName("启动页");
		StatHelper.trackEvent(this, "事件统计", "启动用户");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_GUIDE_PAGE:
			if (resultCode == Activity.RESULT_OK) {
				// Same preferences file and key that GuideLaunchRunnable reads, so writing false
				// skips the guide on later launches.
				SharedPreferences sharedPreferences = getSharedPreferences("Appstart", Context.MODE_PRIVATE);
				 SharedPreferences.Editor editor =  sharedPreferences.edit();
				 editor.putBoolean("first_time", false);
				 editor.commit();
			}
			startMainActivity();
			break;
		default:

		}
	}

	/**
	 * Package-private so the runnable can call it; finish removes the launch screen, so Back from
	 * the main screen does not return here.
	 */
	final void startMainActivity() {
		Intent mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
		this.finish();
	}

}
