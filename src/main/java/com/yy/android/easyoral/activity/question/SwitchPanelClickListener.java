/*
 * Click handler that calls toggleList(true) on the activity, whichever view was clicked.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

class SwitchPanelClickListener implements View.OnClickListener {
    final TPOTaskListActivity activity;

    SwitchPanelClickListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleList(true);
    }
}
