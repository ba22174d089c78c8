/*
 * Confirm handler for the end-of-sequence dialog. It broadcasts finish_all_question, which
 * TaskListReceiver answers by finishing the task list, then finishes the upload-detail activity.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;

class FinishAllQuestionsListener implements View.OnClickListener {
    final UploadDetailClickListener clickListener;

    FinishAllQuestionsListener(UploadDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.yy.android.easyoral.finish_all_question");
        clickListener.activity.sendBroadcast(intent);
        clickListener.activity.finish();
    }
}
