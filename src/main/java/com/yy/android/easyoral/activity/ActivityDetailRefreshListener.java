package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

/**
 * Retry from the loading view reloads the detail and always reports true.
 */
class ActivityDetailRefreshListener implements RetryCondition {
    final ActivityDetailActivity acti;

    ActivityDetailRefreshListener(ActivityDetailActivity activity) {
        acti = activity;
    }

    @Override
    public boolean canRetry() {
        acti.loadDetail();
        return true;
    }
}
