/*
 * Click handler that logs an analytics event, then opens the activity's scene picker dialog by
 * passing 80 to showWithGravity.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

class SceneSelectClickListener implements View.OnClickListener {
    final TPOTaskListActivity activity;

    SceneSelectClickListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatHelper.trackEvent(activity.context, "\u4e8b\u4ef6\u7edf\u8ba11", "\u5206\u7c7b\u9009\u62e9");
        activity.actionDialog.showWithGravity(80);
    }
}
