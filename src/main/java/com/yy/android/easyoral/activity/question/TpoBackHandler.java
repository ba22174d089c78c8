package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.RetryCondition;

/**
 * Retry of the loading view: reloads the task list and always allows the retry.
 */
class TpoBackHandler implements RetryCondition {
    final TPOTaskListActivity activity;

    TpoBackHandler(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        activity.loadTaskList();
        return true;
    }
}
