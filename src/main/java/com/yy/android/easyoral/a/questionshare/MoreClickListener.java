/*
 * Passes the row index from the clicked view's tag to the item callback's onItemMore, and does
 * nothing when no callback is set.
 */
package com.yy.android.easyoral.a.questionshare;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final QuestionShareAdapter adapter;

    MoreClickListener(final QuestionShareAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(final View view) {
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onItemMore((Integer) view.getTag());
        }

    }
}
