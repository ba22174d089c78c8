/*
 * Receives the selected task data for TPOTaskListActivity. On success it stores the data, fills
 * the expanded adapter with the first task list, sets the loading view to state 1, hides the empty
 * view and shows the cover panel. On failure it shows any non-empty error hint and sets state 3.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

class TpoTaskDataCallback implements ResultCallback<TestTaskData> {
    final TPOTaskListActivity activity;

    TpoTaskDataCallback(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, TestTaskData data, String errorHint) {
        if (result && data != null) {
            activity.selectedTaskData = data;
            // Only taskLists index 0 is shown, so the data needs at least one list.
            activity.expandedAdapter.setItems(activity.selectedTaskData.taskLists.get(0));
            activity.loadingView.setState(1);
            activity.emptyView.setVisibility(View.GONE);
            activity.coverPanel.setVisibility(View.VISIBLE);
        } else {
            if (errorHint != null && !errorHint.equals("")) {
                ToastUtils.showToast(errorHint);
            }
            activity.loadingView.setState(3);
        }
    }
}
