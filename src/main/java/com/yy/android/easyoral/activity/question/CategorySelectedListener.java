/*
 * Forwards each item selection in an AdapterView to TPOTaskListActivity.selectCategory with the
 * selected position; clearing the selection does nothing.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final TPOTaskListActivity activity;

    CategorySelectedListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        activity.selectCategory(position);
    }

    /**
     * An empty selection leaves the previously selected category in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
