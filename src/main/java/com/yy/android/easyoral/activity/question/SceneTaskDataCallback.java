/*
 * Result callback that fills the scene task adapter from the first list in a successful result,
 * which must hold at least one list; on failure a non-empty message is shown as a toast.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

class SceneTaskDataCallback implements ResultCallback<TestTaskData> {
    final SceneTaskListActivity activity;

    SceneTaskDataCallback(SceneTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, TestTaskData t, String message) {
        if (success && t != null) {
            // Items are replaced and the loading view set to state 1 only while the adapter is
            // empty; later results just append.
            if (activity.adapter.getCount() == 0) {
                activity.adapter.setItems(t.taskLists.get(0));
                activity.loadingView.setState(1);
            } else {
                activity.adapter.addItems(t.taskLists.get(0));
            }
        } else {
            if (message != null && !message.equals("")) {
                ToastUtils.showToast(message);
            }
            // The loading view goes to state 3 only when no data came back; a failure that still
            // carries data leaves it unchanged.
            if (t == null) {
                activity.loadingView.setState(3);
            }
        }
    }
}
