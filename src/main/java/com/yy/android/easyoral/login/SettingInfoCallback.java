/*
 * Last step of registration, run after the real name is submitted. Whatever the outcome, it
 * finishes RegSettingActivity with RESULT_OK, loginRetCode 1, the mobile number, the password and
 * the SDK user info, because the login has already succeeded. Success also calls
 * LoginManager.set100User, and failure shows any non-empty message.
 */
package com.yy.android.easyoral.login;

import android.app.Activity;
import android.content.Intent;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.SettingInfoData;

/**
 * 真实姓名提交后：已登录的结果交回登录界面
 */
class SettingInfoCallback implements ResultCallback<SettingInfoData> {
    final RegSettingActivity activity;

    SettingInfoCallback(RegSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, SettingInfoData data, String message) {
        if (success) {
            LoginManager.getInstance().set100User(activity);
        } else if (message != null && !message.equals("")) {
            ToastUtils.showToast(message);
        }
        // The result is built in both branches, so a failed name submission still hands back a
        // logged-in user.
        Intent result = new Intent();
        result.putExtra("login_user", activity.mobile);
        result.putExtra("loginRetCode", 1);
        result.putExtra("login_pwd", activity.password);
        result.putExtra("userinfo", activity.userInfo);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
