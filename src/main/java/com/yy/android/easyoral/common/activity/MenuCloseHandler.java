/*
 * Forwards the sliding menu's close event to the activity, which passes state 2 to every resumed,
 * registered page.
 */
package com.yy.android.easyoral.common.activity;

import com.yy.android.easyoral.common.widget.OnMenuCloseListener;

class MenuCloseHandler implements OnMenuCloseListener {
    final SlidingFrameworkActivity activity;

    MenuCloseHandler(SlidingFrameworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClosed() {
    	
        activity.notifyFragmentsMenuStateChanged(2);
    }
}
