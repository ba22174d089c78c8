/*
 * Completes an interactive password login. It first has LoginManager update its state, stats, push
 * service and broadcasts through onLoginSuccess or onLoginFailed with autoLogin false. It then
 * forwards the same result and user bundle to the caller's callback, if one was given.
 */
package com.yy.android.easyoral.login;

import android.os.Bundle;

import com.yy.android.easyoral.common.logging.Logger;

class LoginActionCallback implements LoginResultCallback {
    final LoginManager manager;
    final LoginResultCallback callback;

    LoginActionCallback(LoginManager manager, LoginResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(Boolean result, String info, Bundle userInfo) {
        Logger.i(LoginManager.TAG, "loginAction result=" + result + ",info=" + info);
        if (!result) {
            manager.onLoginFailed(false);
        } else {
            manager.onLoginSuccess(userInfo, false);
        }
        if (callback != null) {
            callback.onLoginResult(result, info, userInfo);
        }
    }
}
