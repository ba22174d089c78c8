/*
 * On resume, if the activity still allows more loading, sets the footer to state 2 and fetches the
 * next page; otherwise it does nothing.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.activity.delegate.ResumeDelegate;

class ShareDetailLifecycleListener implements ResumeDelegate {

    final ShareDetailActivity activity;

    ShareDetailLifecycleListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        if (activity.canLoadMore) {
            activity.footerView.setState(2);
            activity.loadNextPage();
        }
    }
}
