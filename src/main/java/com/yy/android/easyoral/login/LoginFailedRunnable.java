/*
 * Posted after a login that failed without a message. It closes LoginActivity's loading dialog and
 * shows a fixed retry prompt instead, so the user still gets feedback.
 */
package com.yy.android.easyoral.login;

import com.yy.android.easyoral.common.util.ToastUtils;

/**
 * 登录失败而没有说明
 */
class LoginFailedRunnable implements Runnable {
    final LoginActivity activity;

    LoginFailedRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        ToastUtils.showToast("登录失败，请重试");
    }
}
