/*
 * Cancel button of MyInfoSettingActivity's avatar dialog: it records an analytics event through
 * the activity's context and dismisses avatarDialog without taking or picking an image.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class InfoSettingCancelListener implements View.OnClickListener
{
	final MyInfoSettingActivity activity;

	InfoSettingCancelListener(MyInfoSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// just close the dialog
		StatHelper.trackEvent(activity.context, "事件统计1", "设置头像【取消】");
		activity.avatarDialog.dismiss();
	}
}
