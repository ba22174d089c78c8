/*
 * Opens the question detail screen for a task tapped in the date-grouped list. It looks up the
 * tapped item in the adapter, then publishes the cached day's task data and the tapped group and
 * child position into the shared TestTaskState. Finally it starts QuestionDetailActivity with
 * extras for the category, the source type and the header date.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.widget.ChildClickListener;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;

/**
 * 日期分组项点击监听器
 *
 */
class DateStyleChildClickListener implements ChildClickListener {
    final TestDateStyleActivity activity;

    DateStyleChildClickListener(TestDateStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        TaskItem item = activity.taskAdapter.getChild(groupPosition, childPosition);
        Logger.debug(activity.logTag, "onItemClick groupPosition=" + groupPosition + ", childPosition=" + childPosition);
        // A null item is logged and the tap is ignored, so TestTaskState is left unchanged and no
        // detail screen opens.
        if (item == null) {
            Logger.warn(activity.logTag, "onItemClick item=" + item);
            return;
        }
        StatHelper.trackEvent(activity.context, "事件统计", "进入【练习详情】");
        // taskCache under pendingDate holds the TestTaskData that TestTaskDataCallback last gave
        // the adapter, so the stored positions index the same data the user tapped.
        TestTaskState.testTaskData = activity.taskCache.get(activity.pendingDate);
        TestTaskState.taskPosition[0] = groupPosition;
        TestTaskState.taskPosition[1] = childPosition;

        Intent intent = new Intent();
        intent.putExtra("categoryName", activity.category.name);
        intent.putExtra("categoryId", activity.category.id);
        // fromType 1 is the value the upload-success receivers filter on, so finishing this task
        // later marks it checked back in this list.
        intent.putExtra("fromType", 1);
        intent.putExtra("taskItem", TestTaskState.getCurrentTaskItem());
        intent.putExtra("time", activity.headerDateText.getText());
        intent.setClass(activity.context, QuestionDetailActivity.class);
        activity.context.startActivity(intent);
    }
}
