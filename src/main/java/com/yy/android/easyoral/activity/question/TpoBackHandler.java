package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.OnBackListener;

/**
 * Hands back presses to the activity and always reports them as handled.
 */
class TpoBackHandler implements OnBackListener {
    final TPOTaskListActivity activity;

    TpoBackHandler(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBack() {
        activity.handleBack();
        return true;
    }
}
