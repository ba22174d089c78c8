/*
 * Retry condition for the date-style list: it reloads the selected date's data through
 * showSelectedDate and always reports that the retry may go ahead.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.RetryCondition;

/**
 * 练习列表时间返回监听器
 *
 */
class DateStyleBackListener implements RetryCondition {
    final TestDateStyleActivity activity;

    DateStyleBackListener(TestDateStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        activity.showSelectedDate();
        return true;
    }
}
