/*
 * Receives one date's practice tasks for the date-style list. On success it adopts the returned
 * date as pendingDate, formats it into the static selectedDate and the header text, caches the
 * data under pendingDate, loads it into the adapter and opens the first group. On failure it
 * toasts any non-empty message and sets the loading view to state 3.
 */
package com.yy.android.easyoral.activity.question;

import android.text.TextUtils;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

/**
 * 练习列表数据回调监听器
 *
 */
class TestTaskDataCallback implements ResultCallback<TestTaskData> {
    final TestDateStyleActivity activity;

    TestTaskDataCallback(TestDateStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, TestTaskData result, String desc) {
        if (success && result != null) {
            // Characters 0 to 4 are read as the year and 4 to 6 as the month. A day is added only
            // when at least 8 characters exist, so an 8-character value gives three dash-joined
            // parts and a 6-character value gives two.
            if (!TextUtils.isEmpty(result.date)) {
                activity.pendingDate = result.date;
                String year = result.date.substring(0, 4);
                String month = result.date.substring(4, 6);
                if (result.date.length() >= 8) {
                    String day = result.date.substring(6, 8);
                    TestDateStyleActivity.selectedDate = year + "-" + month + "-" + day;
                    activity.headerDateText.setText(year + " - " + month + " - " + day);
                } else {
                    TestDateStyleActivity.selectedDate = year + "-" + month;
                    activity.headerDateText.setText(year + " - " + month);
                }
            }
            // When the returned date is empty, the data is cached under the previous pendingDate.
            activity.taskCache.put(activity.pendingDate, result);
            activity.taskAdapter.setData(result);
            if (result.groups.size() > 0) {
                activity.expandableList.expandGroup(0);
            }
            activity.taskAdapter.notifyDataSetChanged();
            activity.loadingView.setState(1);
        } else {
            if (desc != null && !desc.equals("")) {
                ToastUtils.showToast(desc);
            }
            activity.loadingView.setState(3);
        }
    }
}
