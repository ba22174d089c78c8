/*
 * Title-bar cancel: closes the name screen without saving, unless a save is in flight; then
 * rejectIfSaving shows a wait toast and the screen stays open.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

class NameCancelClickListener implements View.OnClickListener {
    final MyNameSettingActivity activity;

    NameCancelClickListener(MyNameSettingActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.rejectIfSaving()) {
            return;
        }
        activity.finish();
    }
}
