/*
 * Logs an analytics event each time a question detail section is expanded or collapsed, using the
 * detail's name joined to an expand or collapse label as the event text.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData.DetailInfo;

class DetailFoldListener implements FoldListener {
    final CommonQuestionDetailView view;

    final DetailInfo info;

    DetailFoldListener(CommonQuestionDetailView view, DetailInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onExpand() {
        StatHelper.trackEvent(view.context, "事件统计",
                info.name + "-" + "展开");
    }

    @Override
    public void onCollapse() {
        StatHelper.trackEvent(view.context, "事件统计",
                info.name + "-" + "收起");
    }
}
