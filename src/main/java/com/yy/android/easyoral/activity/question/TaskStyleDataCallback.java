/*
 * Receives the task-style practice data, stores it as the activity's emptyTask, gives it to the
 * adapter, opens one group and shows the content. On failure it toasts any non-empty message and
 * sets the loading view to state 3.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

/**
 * 练习列表按文件数据监听器
 *
 */
class TaskStyleDataCallback implements ResultCallback<TestTaskData> {
    final TestTaskStyleActivity activity;

    TaskStyleDataCallback(TestTaskStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, TestTaskData result, String desc) {
        if (success && result != null) {
            activity.emptyTask = result;
            activity.subjectAdapter.setData(activity.emptyTask);
            // With more than 3 groups the third group (index 2) opens; with 1 to 3 groups the
            // first opens; with no groups nothing expands.
            if (activity.emptyTask.groups.size() > 3) {
                activity.expandableList.expandGroup(2);
            } else if (activity.emptyTask.groups.size() > 0) {
                activity.expandableList.expandGroup(0);
            }
            activity.subjectAdapter.notifyDataSetChanged();
            activity.loadingView.setState(1);
        } else {
            if (desc != null && !desc.equals("")) {
                ToastUtils.showToast(desc);
            }
            activity.loadingView.setState(3);
        }
    }
}
