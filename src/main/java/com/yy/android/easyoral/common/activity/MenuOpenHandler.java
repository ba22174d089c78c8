/*
 * Forwards the sliding menu's open event to the activity, which passes state 1 to every resumed,
 * registered page.
 */
package com.yy.android.easyoral.common.activity;

import com.yy.android.easyoral.common.widget.OnMenuOpenListener;

class MenuOpenHandler implements OnMenuOpenListener {
    final SlidingFrameworkActivity activity;

    MenuOpenHandler(SlidingFrameworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuOpened() {
    	
        activity.notifyFragmentsMenuStateChanged(1);
    }
}
