/*
 * Opens the question detail screen for a task tapped in the task-style list. It fetches the tapped
 * item from the subject adapter, then stores the activity's loaded task data and the group and
 * child position in TestTaskState. It then starts QuestionDetailActivity with extras for the
 * category, the source type and the task item.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.common.widget.ChildClickListener;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;

/**
 * 分组项点击监听器
 *
 */
class TaskStyleChildClickListener implements ChildClickListener {
    final TestTaskStyleActivity activity;

    TaskStyleChildClickListener(TestTaskStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        TaskItem item = activity.subjectAdapter.getChild(groupPosition, childPosition);
        Logger.debug(activity.logTag, "onItemClick groupPosition=" + groupPosition + ", childPosition=" + childPosition);
        // A null item is logged and the tap is ignored, so TestTaskState is left as it was.
        if (item == null) {
            Logger.warn(activity.logTag, "onItemClick item=" + item);
            return;
        }
        StatHelper.trackEvent(activity, "事件统计", "进入【练习详情】");
        TestTaskState.testTaskData = activity.emptyTask;
        TestTaskState.taskPosition[0] = groupPosition;
        TestTaskState.taskPosition[1] = childPosition;

        Intent intent = new Intent();
        intent.putExtra("categoryName", activity.category.name);
        intent.putExtra("categoryId", activity.category.id);
        // fromType 1 is the value the upload-success receivers filter on, so finishing this task
        // marks it checked in this list.
        intent.putExtra("fromType", 1);
        intent.putExtra("taskItem", TestTaskState.getCurrentTaskItem());
        intent.setClass(activity, QuestionDetailActivity.class);
        activity.startActivity(intent);
    }
}
