package com.yy.android.easyoral.login;

import android.content.Intent;

import com.yy.android.easyoral.datamgr.ResultCallback;

class Set100UserCallback implements ResultCallback<Object> {
    final long yyUid;
    final LoginWaiting waiting;

    Set100UserCallback(LoginWaiting waiting, long yyUid) {
        this.waiting = waiting;
        this.yyUid = yyUid;
    }

    @Override
    public void onResult(boolean result, Object rst, String info) {
        // Marks the user before branching so the step that runs on the first login is not
        // repeated.
        waiting.markFirstTime(yyUid);
        // When the request fails, MyNameSettingActivity is opened; when it succeeds, the result is
        // returned at once.
        if (!result) {
            Intent intent = new Intent();
            intent.setClass(waiting, MyNameSettingActivity.class);
            waiting.startActivityForResult(intent, 1);
        } else {
            waiting.returnResult(false);
        }
    }
}
