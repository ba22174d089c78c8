/*
 * Retry hook for the question detail screen: each call reloads the detail through the activity and
 * always reports true.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.RetryCondition;

class QuestionDetailBackListener implements RetryCondition{
    final QuestionDetailActivity activity;

    QuestionDetailBackListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        activity.loadDetail();
        return true;
    }
}
