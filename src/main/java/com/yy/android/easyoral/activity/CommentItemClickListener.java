/*
 * Handles a tap on a new-comment row by logging an analytics event and opening that comment's
 * share detail screen. It then calls scheduleLoad, which asks DataManager to remove the comment
 * and posts a delayed handler message for the same share id.
 */
package com.yy.android.easyoral.activity;

import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.MyNewCommentInfo;

class CommentItemClickListener implements AdapterView.OnItemClickListener{
    final MyNewCommentListActivity activity;

    CommentItemClickListener(MyNewCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        StatHelper.trackEvent(activity.context, "事件统计",
                "进入【答题详情】");
        MyNewCommentInfo comment = activity.adapter.getItem(pos);
        activity.openShareDetail(comment.shareId);
        activity.scheduleLoad(comment.shareId);
    }
}
