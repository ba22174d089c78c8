/*
 * Click listener that finishes the share detail screen only when confirmDiscardComment returns
 * false; a true result leaves it open.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

class ShareDetailExitListener implements View.OnClickListener {
    final ShareDetailActivity activity;

    ShareDetailExitListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.confirmDiscardComment()) {
            activity.finish();
        }
    }
}
