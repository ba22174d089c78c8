/*
 * Action handler for the share detail screen: each call asks the activity for the next page and
 * reports the action as handled.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.ActionHandler;

class ShareDetailBackPressListener implements ActionHandler {
    final ShareDetailActivity activity;

    ShareDetailBackPressListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handle() {
        activity.loadNextPage();
        return true;
    }
}
