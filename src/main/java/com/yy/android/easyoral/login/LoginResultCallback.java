/*
 * Receives the outcome of a login; LoginRequest calls it on the main thread.
 */
package com.yy.android.easyoral.login;

import android.os.Bundle;

/**
 * 登录结果：成功与否、说明，以及登录 SDK 给的用户信息（uname、yyuid、udbuid、session_key）
 */
public interface LoginResultCallback {
    void onLoginResult(Boolean result, String info, Bundle userInfo);
}
