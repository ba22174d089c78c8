/*
 * Receives UDB SDK outcomes for RegSettingActivity. onDone chooses by the bundle's "event": a
 * finished SMS registration or password change starts the automatic login, each with its own
 * success text. Any other event is taken as a code having been sent. Errors and cancels enable the
 * next button again.
 */
package com.yy.android.easyoral.login;

import android.os.Bundle;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.udbsdk.UIError;
import com.yy.udbsdk.UIListener;

/**
 * 设置密码界面的 SDK 结果：验证码已发送；注册或改密码成功后自动登录
 */
class RegSettingSmsListener implements UIListener {
    final RegSettingActivity activity;

    RegSettingSmsListener(RegSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UIError error) {
        Logger.e(RegSettingActivity.TAG, "UIListener Error!" + error.toString());
        ToastUtils.showToast(LoginManager.getErrorMessage(error.errorCode));
        // Enabling the button again lets the user resubmit after a failed request.
        activity.nextButton.setEnabled(true);
    }

    @Override
    public void onDone(Bundle args) {
        String event = args.getString("event");
        // The constant's equals handles a missing "event", for which Bundle.getString returns
        // null.
        if ("doSmsReg".equals(event)) {
            activity.autoLogin(activity, "注册成功");
        } else if ("doSmsModifyPwd".equals(event)) {
            activity.autoLogin(activity, "密码设置成功");
        } else {
            // Any other or missing event ends here, so it shows the code-sent toast.
            ToastUtils.showToast("验证码已发送");
        }
    }

    @Override
    public void onCancel() {
        activity.nextButton.setEnabled(true);
    }
}
