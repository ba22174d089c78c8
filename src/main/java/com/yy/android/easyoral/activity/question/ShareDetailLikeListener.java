/*
 * Click handler for liking a share. It logs the tap first, then sends users who are not logged in
 * to login and users failing is100User to the name settings screen. Otherwise it shows a loading
 * dialog and sends the like, and LikeResultCallback handles the reply.
 */
package com.yy.android.easyoral.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.activity.MyNameSettingActivity;

class ShareDetailLikeListener implements View.OnClickListener{
    final ShareDetailActivity activity;

    ShareDetailLikeListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatHelper.trackEvent(activity.context, "事件统计1", "赞");

        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().startLoginActivity((Activity) activity.context);
            return;
        }

        if (!LoginManager.getInstance().is100User(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity, MyNameSettingActivity.class);
            activity.startActivity(intent);
            return;
        }

        // This dialog is dismissed by LikeResultCallback whatever the reply is.
        activity.showLoadingDialog("正在点赞");
        DataManager.getInstance().sendGoodCount(activity, activity.shareInfo.id + "", new LikeResultCallback(this));
    }
}
