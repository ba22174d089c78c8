/*
 * Runs UDB SDK logins off the main thread and delivers the outcome on the main looper. login uses
 * an account and password, and loginInBackground uses a stored uid and session key. Both end in
 * deliver, which turns the bundle's "code" into success, a message and user info. The constructor
 * keeps nothing from its context.
 */
package com.yy.android.easyoral.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yy.udbsdk.UICalls;

/**
 * 通过登录 SDK 登录：账号密码登录，或用保存的会话在后台重新登录。在后台线程请求，结果回到主线程
 */
class LoginRequest {
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever worker thread calls
     * deliver.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    LoginRequest(Context context) {
    }

    /**
     * Each call starts a new thread; nothing here limits or cancels logins that overlap.
     */
    void login(final String account, final String password, final LoginResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(UICalls.loginByPassword(account, password), callback);
            }
        }).start();
    }

    void loginInBackground(final LoginInfo info, final LoginResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(UICalls.loginBySession(info.yyUid, info.sessionKey), callback);
            }
        }).start();
    }

    private void deliver(final Bundle result, final LoginResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Code 0 means success: info is "" and the whole SDK bundle is passed on. Any
                // other code gets its text from LoginManager.getErrorMessage and a null bundle.
                int code = result.getInt("code");
                callback.onLoginResult(code == 0, code == 0 ? "" : LoginManager.getErrorMessage(code),
                        code == 0 ? result : null);
            }
        });
    }
}
