/*
 * Retry hook for the share detail screen: every call reloads the detail through the activity and
 * returns true.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.RetryCondition;

class ShareDetailBackListener implements RetryCondition {
    final ShareDetailActivity activity;

    ShareDetailBackListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        activity.loadDetail();
        return true;
    }
}
