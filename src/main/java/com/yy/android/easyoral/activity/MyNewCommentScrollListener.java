/*
 * Bottom-of-list hook: if hasMore is set, shows footer state 2 and loads the next page.
 * loadComments clears hasMore, so repeated scroll events during the request do nothing.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.activity.delegate.ResumeDelegate;

class MyNewCommentScrollListener implements ResumeDelegate {
    final MyNewCommentListActivity activity;

    MyNewCommentScrollListener(MyNewCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onResume() {
        if (activity.hasMore) {
            activity.footerView.setState(2);
            activity.loadComments(false);
        }
    }
}
