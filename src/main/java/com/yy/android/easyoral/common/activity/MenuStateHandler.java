/*
 * Copies sliding-menu state changes into the activity's package-private fields and passes the raw
 * state on to pages as a scroll notification.
 */
package com.yy.android.easyoral.common.activity;

import com.yy.android.easyoral.common.widget.OnMenuStateChangeListener;

class MenuStateHandler implements OnMenuStateChangeListener {
    final SlidingFrameworkActivity activity;

    MenuStateHandler(SlidingFrameworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuStateChanged(int newState) {
        // State 1 sets both menuOpen and menuState; any other state clears only menuOpen, so
        // menuState stays 1 once it has been set.
        if (newState == 1) {
            activity.menuOpen = true;
            activity.menuState = 1;
        } else {
            activity.menuOpen = false;
        }

        if (!activity.switching) {
            // Nothing is forwarded while switching is true; otherwise, once menuState is 1, each
            // new state goes to onMenuScrolled and is recorded as lastMenuState.
            if (activity.menuState == 1) {
            	activity.notifyFragmentsMenuScrolled(newState);
            	activity.lastMenuState = newState;
            }
        }
    }
}
