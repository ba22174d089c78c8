/*
 * Posted after a login that failed with a message. It closes LoginActivity's loading dialog and
 * then shows the message as a toast. Because it changes dialogs, it is meant for the main thread.
 */
package com.yy.android.easyoral.login;

import com.yy.android.easyoral.common.util.ToastUtils;

/**
 * 登录失败并有说明：关闭加载框，提示说明
 */
class LoginErrorRunnable implements Runnable {
    final LoginActivity activity;
    final String message;

    LoginErrorRunnable(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        ToastUtils.showToast(message);
    }
}
