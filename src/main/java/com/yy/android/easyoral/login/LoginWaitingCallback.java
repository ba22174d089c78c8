/*
 * Ends the login waiting screen with a result intent when the login failed or checkFirstTime
 * approves the returned yyuid. Otherwise the screen stays open with the result stored on it.
 */
package com.yy.android.easyoral.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

class LoginWaitingCallback implements LoginResultCallback {
    final LoginWaiting waiting;

    LoginWaitingCallback(LoginWaiting waiting) {
        this.waiting = waiting;
    }

    @Override
    public void onLoginResult(Boolean result, String info, Bundle userInfo) {
        waiting.retInfo = info;
        waiting.userInfo = userInfo;
        // The short circuit means the bundle is read only after a successful login.
        if (!result || waiting.checkFirstTime(userInfo.getLong("yyuid"))) {
            Intent intent = new Intent();
            if (!result) {
                intent.putExtra("loginRetCode", 0);
            } else {
                intent.putExtra("loginRetCode", 1);
                intent.putExtra("userinfo", userInfo);
            }
            intent.putExtra("loginRetInfo", info);
            waiting.setResult(Activity.RESULT_OK, intent);
            waiting.finish();
        }
    }
}
