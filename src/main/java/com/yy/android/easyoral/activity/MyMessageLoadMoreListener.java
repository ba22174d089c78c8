/*
 * Footer load-more action: starts an older-page request through loadMoreMessages and returns true
 * to the footer view.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.ActionHandler;

class MyMessageLoadMoreListener implements ActionHandler {
    final MyMessageActivity activity;

    MyMessageLoadMoreListener(MyMessageActivity act) {
        activity = act;
    }

    @Override
    public boolean handle() {
        activity.loadMoreMessages();
        return true;
    }
}
