/*
 * Login-check listener for NoDisplayActivity that, whatever the check result, starts PushService
 * and then finishes the activity, so the activity lives only until the check reports back.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;

import com.yy.android.easyoral.login.Check100Listener;
import com.yy.android.easyoral.pushmessage.PushService;

class NoDisplayLoginCallback implements Check100Listener
{
	final NoDisplayActivity activity;

	NoDisplayLoginCallback(NoDisplayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckResult(boolean result)
	{
		// The result flag is not read, so a failed check starts the service too.
		Intent intent = new Intent(activity, PushService.class);
		activity.startService(intent);
		activity.finish();
	}
}
