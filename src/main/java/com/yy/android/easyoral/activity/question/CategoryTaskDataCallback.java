/*
 * Receives the category task data for TPOTaskListActivity. On success it stores the data on the
 * activity, gives its groups to both the cover and grid adapters, moves the cover flow back to
 * item 0 and sets the loading view to state 1. Otherwise it shows any non-empty error hint and
 * sets state 3.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

class CategoryTaskDataCallback implements ResultCallback<TestTaskData> {
    final TPOTaskListActivity activity;

    CategoryTaskDataCallback(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, TestTaskData data, String errorHint) {
        // A true result with null data counts as a failure.
        if (result && data != null) {
            activity.taskData = data;
            activity.coverAdapter.setItems(activity.taskData.groups);
            activity.gridAdapter.setItems(activity.taskData.groups);
            activity.coverFlow.setSelection(0);
            activity.loadingView.setState(1);
        } else {
            if (errorHint != null && !errorHint.equals("")) {
                ToastUtils.showToast(errorHint);
            }
            activity.loadingView.setState(3);
        }
    }
}
