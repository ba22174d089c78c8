/*
 * Action handler that increments the activity's page index, then calls loadShares on it, and
 * always returns true to report the action handled.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.ActionHandler;

class QuestionDetailBackCallback implements ActionHandler {

    final QuestionDetailActivity activity;

    QuestionDetailBackCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handle() {
        activity.pageIndex++;
        activity.loadShares();
        return true;
    }
}
