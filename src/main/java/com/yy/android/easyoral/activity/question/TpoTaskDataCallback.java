package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

/**
 * Loads TPO tasks; only the first task group is shown.
 */
class TpoTaskDataCallback implements ResultCallback<TestTaskData> {
    final TPOTaskListActivity activity;

    TpoTaskDataCallback(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, TestTaskData data, String errorHint) {
        if (result && data != null) {
            activity.tpoData = data;
            // Assumes taskGroups holds at least one group; get(0) throws on an empty list.
            activity.tpoAdapter.setData(activity.tpoData.taskGroups.get(0));
            activity.loadStateView.setState(1);
            // The empty-scene view is hidden only when data loads; failure leaves visibility as it
            // was.
            activity.sceneEmptyView.setVisibility(8);
            activity.tpoContentView.setVisibility(0);
        } else {
            if (errorHint != null && !errorHint.equals("")) {
                ToastUtils.showToast(errorHint);
            }
            activity.loadStateView.setState(3);
        }
    }
}
