/*
 * Receives the month and date data fetched for the date-style practice list. On success it stores
 * the data on the activity; on failure it toasts the error text. On every result it reveals the
 * title bar's right button.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.TestListDateMonthData;

/**
 * 练习列表时间列表回调监听器
 *
 */
class DateMonthDataCallback implements ResultCallback<TestListDateMonthData> {
    final TestDateStyleActivity activity;
    /**
     * When true, the callback also refreshes the shown date through showSelectedDate before it
     * handles the result.
     */
    final boolean dismissLoading;

    DateMonthDataCallback(TestDateStyleActivity activity, boolean dismissLoading) {
        this.activity = activity;
        this.dismissLoading = dismissLoading;
    }

    @Override
    public void onResult(boolean success, TestListDateMonthData result, String desc) {
        if (dismissLoading) {
            activity.showSelectedDate();
        }
        // The date button, hidden until now, is shown whatever the outcome, so a failed fetch can be
        // retried.
        activity.getTitleBar().setRightVisible(true);
        if (success && result != null) {
            activity.monthData = result;
        } else {
            // A null or empty desc shows no toast, so the only visible sign of the failure is the
            // date button appearing.
            if (desc != null && !desc.equals("")) {
                ToastUtils.showToast("获取日期失败：" + desc);
            }
        }
    }
}
