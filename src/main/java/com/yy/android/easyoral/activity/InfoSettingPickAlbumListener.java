/*
 * Album option of MyInfoSettingActivity's avatar dialog: it records an event, starts the
 * activity's image picking, then dismisses avatarDialog.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class InfoSettingPickAlbumListener implements View.OnClickListener
{
	final MyInfoSettingActivity activity;

	InfoSettingPickAlbumListener(MyInfoSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// choose from album
		StatHelper.trackEvent(activity.context, "事件统计1", "设置头像【从相册选择】");
		// If pickImage throws, the dismiss below is not reached and the dialog stays open.
		activity.pickImage();
		activity.avatarDialog.dismiss();
	}
}
