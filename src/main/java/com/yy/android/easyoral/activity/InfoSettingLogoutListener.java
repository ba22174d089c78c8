/*
 * Confirm button of the logout prompt in MyInfoSettingActivity: it records an analytics event,
 * logs out through the LoginManager singleton, then finishes the activity.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.login.LoginManager;

class InfoSettingLogoutListener implements View.OnClickListener
{
	final MyInfoSettingActivity activity;

	InfoSettingLogoutListener(MyInfoSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		StatHelper.trackEvent(activity.context, "事件统计1", "退出登录【确定退出】");
		LoginManager.getInstance().logout();
		activity.finish();
	}
}
