/*
 * Receives the server's answer to a 100-user check started by LoginManager.check100User. On
 * success it stores the flag locally through set100User before telling the listener; on failure it
 * only reports false, so nothing is stored.
 */
package com.yy.android.easyoral.login;

import android.app.Activity;

import com.yy.android.easyoral.datamgr.ResultCallback;

class Check100Callback implements ResultCallback<Object> {
    final LoginManager manager;
    final Activity activity;
    final Check100Listener callback;

    Check100Callback(LoginManager manager, Check100Listener callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, Object rst, String info) {
        if (!result) {
            if (callback != null) {
                callback.onCheckResult(false);
            }
        } else {
            LoginManager.getInstance().set100User(activity);
            if (callback != null) {
                callback.onCheckResult(true);
            }
        }
    }
}
