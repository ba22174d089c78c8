/*
 * Discards the pending share by closing the question detail screen. It then records an analytics
 * event tagged with the category name; the event is sent after finish has been called.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;

import com.yy.android.easyoral.analytics.StatHelper;

/**
 * 放弃分享按钮点击监听器
 *
 */
class ShareDiscardClickListener implements View.OnClickListener {
    final QuestionDetailActivity activity;

    ShareDiscardClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        StatHelper.trackEvent(activity, "事件统计", activity.categoryName + "：放弃提交分享");
    }
}
