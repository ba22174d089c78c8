/*
 * Click listener that opens the item detail for the index stored as the clicked view's tag, which
 * must be a non-null Integer.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

class QuestionTagClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionTagClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = ((Integer) v.getTag()).intValue();
        activity.showItemDetail(index);
    }

}
