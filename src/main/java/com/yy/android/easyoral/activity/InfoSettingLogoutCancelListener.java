/*
 * Cancel button of the logout confirmation in MyInfoSettingActivity; it only records an analytics
 * event and leaves the login state and the activity as they are.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class InfoSettingLogoutCancelListener implements View.OnClickListener
{
	final MyInfoSettingActivity activity;

	InfoSettingLogoutCancelListener(MyInfoSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		StatHelper.trackEvent(activity.context, "事件统计1", "退出登录【取消退出】");
	}
}
