/*
 * Passes each login result, with its message and user-info bundle, unchanged to
 * LoginActivity.onLoginResult, so all handling stays in the activity.
 */
package com.yy.android.easyoral.login;

import android.os.Bundle;

/**
 * 登录界面的登录结果交给界面
 */
class LoginFormCallback implements LoginResultCallback {
    final LoginActivity activity;

    LoginFormCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(Boolean result, String info, Bundle userInfo) {
        activity.onLoginResult(result, info, userInfo);
    }
}
