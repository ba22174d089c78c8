/*
 * Camera option of MyInfoSettingActivity's avatar dialog: it records an event, starts the
 * activity's photo capture, then dismisses avatarDialog.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class InfoSettingTakePhotoListener implements View.OnClickListener
{
	final MyInfoSettingActivity activity;

	InfoSettingTakePhotoListener(MyInfoSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// take a photo
		StatHelper.trackEvent(activity.context, "事件统计1", "设置头像【拍照】");
		activity.takePhoto();
		activity.avatarDialog.dismiss();
	}
}
