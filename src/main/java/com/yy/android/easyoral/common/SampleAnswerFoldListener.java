/*
 * Logs an analytics event with a fixed sample answer label when that section of a question detail
 * view is expanded or collapsed.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.analytics.StatHelper;

class SampleAnswerFoldListener implements FoldListener {
    final CommonQuestionDetailView view;

    SampleAnswerFoldListener(CommonQuestionDetailView view) {
        this.view = view;
    }

    @Override
    public void onExpand() {
        StatHelper.trackEvent(view.context, "事件统计", "sample answer-" + "展开");

    }

    @Override
    public void onCollapse() {
        StatHelper.trackEvent(view.context, "事件统计", "sample answer-" + "收起");
    }
}
