/*
 * Footer load-more action: requests the next page with refresh false, so the loading view is not
 * reset, and returns true.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.ActionHandler;

class MyNewCommentLoadMoreListener implements ActionHandler {
    final MyNewCommentListActivity activity;

    MyNewCommentLoadMoreListener(MyNewCommentListActivity act) {
        activity = act;
    }

    @Override
    public boolean handle() {
        activity.loadComments(false);
        return true;
    }
}
