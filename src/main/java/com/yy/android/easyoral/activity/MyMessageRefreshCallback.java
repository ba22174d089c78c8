/*
 * Retry hook for the message loading view: reruns loadMessages and returns false, unlike the
 * detail and comment-list hooks, which return true.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

class MyMessageRefreshCallback implements RetryCondition {

    final MyMessageActivity activity;

    MyMessageRefreshCallback(MyMessageActivity act) {
        activity = act;
    }

    @Override
    public boolean canRetry() {
        activity.loadMessages();
        return false;
    }
}
