/*
 * Logs each click with the view id under the activity's tag, then passes that id to onTabClick as
 * the tab action.
 */
package com.yy.android.easyoral.common.activity;

import android.view.View;

import com.yy.android.easyoral.common.logging.Logger;

class TabClickListener implements View.OnClickListener {
    private final AbsTabActivity activity;

    TabClickListener(AbsTabActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        Logger.info(activity.tag, "onClick id=" + v.getId());
        activity.onTabClick(v.getId());
    }
}
