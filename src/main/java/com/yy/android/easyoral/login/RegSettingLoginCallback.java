/*
 * Handles the automatic login after registration or password setting. Success stores the SDK user
 * info on RegSettingActivity and goes on to submit the real name. Failure shows the reason and
 * finishes with RESULT_OK, the mobile number and loginRetCode 0.
 */
package com.yy.android.easyoral.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yy.android.easyoral.common.util.ToastUtils;

/**
 * 注册后自动登录：成功后提交真实姓名，失败时带着账号回到登录界面
 */
class RegSettingLoginCallback implements LoginResultCallback {
    final RegSettingActivity activity;

    RegSettingLoginCallback(RegSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(Boolean result, String info, Bundle userInfo) {
        // Unboxing the Boolean is fine here because LoginRequest always passes a non-null value.
        if (result) {
            activity.userInfo = userInfo;
            activity.submitRealName();
        } else {
            ToastUtils.showToast(info);
            Intent data = new Intent();
            data.putExtra("login_user", activity.mobile);
            // loginRetCode 0 here and 1 in SettingInfoCallback let the caller tell a failed
            // automatic login from a finished one.
            data.putExtra("loginRetCode", 0);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
