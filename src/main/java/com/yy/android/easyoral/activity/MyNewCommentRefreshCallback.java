/*
 * Retry hook for the comment list's loading view: reloads with refresh true, which puts the
 * loading view into state 2, and returns true.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

class MyNewCommentRefreshCallback implements RetryCondition {
    final MyNewCommentListActivity activity;

    MyNewCommentRefreshCallback(MyNewCommentListActivity act) {
        activity = act;
    }

    @Override
    public boolean canRetry() {
        activity.loadComments(true);
        return true;
    }
}
