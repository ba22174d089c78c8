/*
 * Click delegate for the date-style list's date control. Whatever view was clicked, it opens the
 * date picker through showDatePicker on the activity.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

import com.yy.android.easyoral.common.activity.delegate.ViewClickDelegate;

/**
 * 练习列表时间选择点击监听器
 *
 */
class DateStyleViewClickListener implements ViewClickDelegate {
    final TestDateStyleActivity activity;

    DateStyleViewClickListener(TestDateStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.showDatePicker();
    }
}
