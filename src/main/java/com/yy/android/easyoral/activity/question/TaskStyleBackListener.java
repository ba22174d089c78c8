/*
 * Retry condition for the task-style practice list: it reloads the task list through loadTaskList
 * and always allows the retry to go ahead.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.RetryCondition;

/**
 * 练习列表按文件返回监听器
 *
 */
class TaskStyleBackListener implements RetryCondition {
    final TestTaskStyleActivity activity;

    TaskStyleBackListener(TestTaskStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        activity.loadTaskList();
        return true;
    }
}
