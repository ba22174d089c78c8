/*
 * Runs on the activity's handler about once a second. It shows the seconds left until a code may
 * be resent, counting 60 seconds from lastSendTime, and restores the button when the time is up.
 */
package com.yy.android.easyoral.login;

import com.yy.android.easyoral.R;

/**
 * 重新发送验证码的 60 秒倒计时
 */
class CountdownRunnable implements Runnable {
    final RegSettingActivity activity;

    CountdownRunnable(RegSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Adding 999 before dividing rounds up: 59001 ms left gives (59001+999)/1000 = 60, and 1
        // ms left still shows 1.
        long left = (activity.lastSendTime + 60000 - System.currentTimeMillis() + 999) / 1000;
        if (left > 0) {
            activity.resendButton.setText("重新发送(" + left + ")");
            // Reposting itself keeps the chain going; only the else branch ends it.
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.resendButton.setEnabled(true);
            activity.resendButton.setText("重新发送");
            activity.resendButton.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }
}
