/*
 * Handles the SMS verification outcome for the registration screen. Success opens
 * RegSettingActivity with the phone number and an action code, while an error or a cancel
 * re-enables the submit button so the user can retry.
 */
package com.yy.android.easyoral.login;

import android.content.Intent;
import android.os.Bundle;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.udbsdk.UIError;
import com.yy.udbsdk.UIListener;

class SmsVerifyListener implements UIListener {
    final RegActivity activity;

    SmsVerifyListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UIError error) {
        StatHelper.trackEvent(activity.context, "事件统计1", "验证手机号码失败");
        // LoginManager.getErrorMessage turns the code into user text, so an unknown code shows the
        // generic message with its number.
        ToastUtils.showToast(LoginManager.getErrorMessage(error.errorCode));
        Logger.e(RegActivity.TAG, "UIListener Error!" + error.toString());
        activity.submitButton.setEnabled(true);
    }

    @Override
    public void onDone(Bundle args) {
        StatHelper.trackEvent(activity.context, "事件统计1", "验证手机号码成功");
        String event = args.getString("event");
        Intent intent = new Intent();
        intent.putExtra("mobile", activity.phone);
        intent.setClass(activity, RegSettingActivity.class);
        // reg_action is 1 for the registration event and 2 for the password event; any other event
        // opens the screen without it.
        if (event.equals("sendSmsVerifyForReg")) {
            intent.putExtra("reg_action", 1);
        } else if (event.equals("sendSmsVerifyForPwd")) {
            intent.putExtra("reg_action", 2);
        }
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCancel() {
        Logger.e(RegActivity.TAG, "UIListener onCancel!");
        activity.submitButton.setEnabled(true);
    }
}
