/*
 * Posted after a successful login. It closes the loading dialog, gives RESULT_OK to the caller and
 * finishes LoginActivity. The result is set before finish so that the caller receives it.
 */
package com.yy.android.easyoral.login;

import android.app.Activity;

/**
 * 登录成功：关闭加载框和登录界面
 */
class LoginSuccessRunnable implements Runnable {
    final LoginActivity activity;

    LoginSuccessRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
