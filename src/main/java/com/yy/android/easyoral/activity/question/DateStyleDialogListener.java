/*
 * Applies a date picked in the dialog. The year, month and day strings are joined into one key,
 * and the list reloads only when that key differs from pendingDate, so re-picking the same date
 * does nothing.
 */
package com.yy.android.easyoral.activity.question;

import com.yy.android.easyoral.dialog.DateSelectListener;

/**
 * 练习列表时间对话框点击监听器
 *
 */
class DateStyleDialogListener implements DateSelectListener {
    final TestDateStyleActivity activity;

    DateStyleDialogListener(TestDateStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String year, String month, String day) {
        String key = year + month + day;
        if (!key.equals(activity.pendingDate)) {
            activity.pendingDate = key;
            activity.showSelectedDate();
        }
    }
}
