/*
 * Handles the back button on the question detail screen. While recording it does nothing; if a
 * recording exists it asks for confirmation before discarding; otherwise it closes the screen.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

/**
 * 返回按钮点击监听器
 *
 */
class BackButtonClickListener implements View.OnClickListener {
    final QuestionDetailActivity activity;

    BackButtonClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isRecording()) {
            return;
        }
        if (activity.recorder.getRecorder().hasRecord()) {
            activity.confirmDiscard();
        } else {
            activity.finish();
        }
    }
}
