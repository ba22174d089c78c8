/*
 * Reloads PracticeTabFragment's categories when a logout, login-success or answer-upload broadcast
 * arrives.
 */
package com.yy.android.easyoral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

    final PracticeTabFragment owner;

    RefreshReceiver(final PracticeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // will be called in main thread
        String action = intent.getAction();
        // Any other action delivered here is ignored.
        if (action.equals("com.yy.android.easyoral.logout")
                || action.equals("com.yy.android.easyoral.login_success")
                || action.equals("com.yy.android.easyoral.upload_answer_success")) {
            owner.loadCategories();
        }
    }
}
