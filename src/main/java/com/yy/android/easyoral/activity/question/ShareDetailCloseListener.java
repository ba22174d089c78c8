/*
 * Click listener that closes the share detail screen by finishing its activity, with no
 * confirmation step.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

class ShareDetailCloseListener implements View.OnClickListener {
    final ShareDetailActivity activity;

    ShareDetailCloseListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
