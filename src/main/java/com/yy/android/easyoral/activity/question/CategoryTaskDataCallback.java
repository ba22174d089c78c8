package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

/**
 * Loads category data, fills both section adapters and selects the first category.
 */
class CategoryTaskDataCallback implements ResultCallback<TestTaskData> {
    final TPOTaskListActivity activity;

    CategoryTaskDataCallback(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, TestTaskData data, String errorHint) {
        if (result && data != null) {
            activity.categoryData = data;
            activity.groupAdapter.setData(activity.categoryData.sections);
            activity.groupTitleAdapter.setData(activity.categoryData.sections);
            // Selecting position 0 fires CategorySelectedListener, which fills the task list for
            // it.
            activity.categoryPicker.setSelection(0);
            activity.loadStateView.setState(1);
        } else {
            if (errorHint != null && !errorHint.equals("")) {
                ToastUtils.showToast(errorHint);
            }
            activity.loadStateView.setState(3);
        }
    }
}
