/*
 * Handles MainActivity's auto-login result: failure shows a toast asking the user to log in again,
 * and success calls LoginManager's check100User for the activity with a null second argument.
 */
package com.yy.android.easyoral;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.login.LoginResultListener;

class LoginCallback implements LoginResultListener {

    final MainActivity activity;

    LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(Boolean success, String errMsg) {
        if (!success) {
            ToastUtils.showToast("自动登录失败，请重新登录");
        } else {
            LoginManager.getInstance().check100User(activity,
                    null);
        }
    }
}
