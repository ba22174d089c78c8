/*
 * Runs after the launch screen's delay and chooses the next screen from the first_time flag in the
 * Appstart preferences.
 */
package com.yy.android.easyoral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yy.android.easyoral.activity.GuidePageActivity;

class GuideLaunchRunnable implements Runnable {

    final AppStartActivity activity;

    GuideLaunchRunnable(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Appstart", Context.MODE_PRIVATE);
        // Defaults to true, so an install with no stored flag shows the guide; AppStartActivity
        // writes false after the guide returns RESULT_OK.
        boolean first = sharedPreferences.getBoolean("first_time", true);
        // 如果并未触发引导页，直接启动Main界面
        if (!first) {
            activity.startMainActivity();
        } else {
            // 跳转引导页
            Intent intent = new Intent(activity, GuidePageActivity.class);
            // The result comes back to AppStartActivity.onActivityResult under REQUEST_GUIDE_PAGE.
            activity.startActivityForResult(intent, AppStartActivity.REQUEST_GUIDE_PAGE);
        }
    }
}
