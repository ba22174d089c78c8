/*
 * Bottom-of-list hook: when hasMore allows it, sets the footer to state 2 and requests the next
 * older page.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.activity.delegate.ResumeDelegate;

class MyMessageScrollListener implements ResumeDelegate {
    final MyMessageActivity activity;

    MyMessageScrollListener(MyMessageActivity act) {
        activity = act;
    }

    @Override
    public void onResume() {
        if (activity.hasMore) {
            activity.footerView.setState(2);
            activity.loadMoreMessages();
        }
    }
}
