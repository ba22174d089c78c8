/*
 * Dialog button handler that closes RegActivity and records a statistics event. It sets result
 * code 3 first, but only when cancel is true.
 */
package com.yy.android.easyoral.login;

import android.content.DialogInterface;

import com.yy.android.easyoral.analytics.StatHelper;

/**
 * 确认放弃：与没有输入时的返回相同，按返回键退出时结果为 3
 */
class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    final RegActivity activity;
    final boolean cancel;

    ConfirmExitClickListener(RegActivity activity, boolean cancel) {
        this.activity = activity;
        this.cancel = cancel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (cancel) {
            // Without cancel, no result is set here, so the caller gets whatever result the
            // activity already held.
            activity.setResult(3);
        }
        activity.finish();
        // finish does not destroy the activity at once, so its context can still be used for the
        // event.
        StatHelper.trackEvent(activity.context, "事件统计1", "取消验证手机号码");
    }
}
