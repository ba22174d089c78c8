/*
 * Click listener that resets the activity's recorder on every click, whichever view was clicked.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

class QuestionDetailClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recorder.reset();
    }

}
