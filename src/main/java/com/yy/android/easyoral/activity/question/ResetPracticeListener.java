/*
 * Cancel handler for the end-of-sequence dialog in UploadDetailClickListener: it only calls
 * TestTaskState.reset and leaves the activity open.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

import com.yy.android.easyoral.global.TestTaskState;

class ResetPracticeListener implements View.OnClickListener {
    final UploadDetailClickListener clickListener;

    ResetPracticeListener(UploadDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        TestTaskState.reset();
    }
}
