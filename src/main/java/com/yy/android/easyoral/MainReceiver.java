/*
 * Receives MainActivity's login-success and exit broadcasts on the main thread and forwards each
 * to the activity.
 */
package com.yy.android.easyoral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // will be called in main thread
        String action = intent.getAction();
        // The IntentFilter registered in MainActivity admits only these two actions.
        if (action.equals("com.yy.android.easyoral.login_success")) {
            // 登录成功
            MineTabFragment mineFragment = (MineTabFragment) activity.tabFragments.get(R.id.wa_tab_myself);
    		if (mineFragment != null) {
    			mineFragment.loadUserInfo();
    		}
        } else if (action.equals("com.yy.android.easyoral.exit_app")) {
            activity.exitApp();
        }
    }
}
