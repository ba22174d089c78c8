/*
 * Retry condition whose canRetry calls loadScenes on the activity as a side effect and then always
 * answers false.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.RetryCondition;

class SceneTaskBackHandler implements RetryCondition {

    final SceneTaskListActivity activity;

    SceneTaskBackHandler(SceneTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRetry() {
        activity.loadScenes();
        return false;
    }
}
