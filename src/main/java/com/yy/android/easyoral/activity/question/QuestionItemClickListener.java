/*
 * Item click listener that turns a list position into a zero-based data index and shows that
 * item's detail.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionDetailActivity activity;

    QuestionItemClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on header rows are ignored; with 2 headers, position 1 returns here, and position
        // 3 opens index 3 - 2 = 1.
        if (position < activity.listView.getHeaderViewsCount()) {
            return;
        }

        int count = activity.listView.getHeaderViewsCount();
        int index = position - count;
        activity.showItemDetail(index);
    }
}
