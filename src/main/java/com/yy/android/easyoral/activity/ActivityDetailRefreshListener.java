/*
 * Retry hook that reloads the detail screen: each canRetry call triggers the activity's loadDetail
 * and then reports true.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

class ActivityDetailRefreshListener implements RetryCondition {
    final ActivityDetailActivity activity;

    ActivityDetailRefreshListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        activity.loadDetail();
        return true;
    }
}
