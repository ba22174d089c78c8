/*
 * Completes a background login from cached credentials. On failure it shows a toast and has
 * LoginManager reset to logged out; on success it stores the new session. It passes autoLogin
 * true, so no login stats are tracked, and finally forwards only the result and info text to the
 * listener.
 */
package com.yy.android.easyoral.login;

import android.os.Bundle;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;

class LoginBgCallback implements LoginResultCallback {
    final LoginManager manager;
    final LoginResultListener listener;

    LoginBgCallback(LoginManager manager, LoginResultListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onLoginResult(Boolean result, String info, Bundle userInfo) {
        Logger.i(LoginManager.TAG, "LoginActionBg result=" + result + ",info=" + info);
        if (!result) {
            ToastUtils.showToast("验证失败，请重新登录");
            manager.onLoginFailed(true);
        } else {
            manager.onLoginSuccess(userInfo, true);
        }
        if (listener != null) {
            listener.onLoginResult(result, info);
        }
    }
}
