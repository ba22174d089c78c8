/*
 * Reacts to the answer-upload-success broadcast for the date-style practice list by marking the
 * uploaded task as checked. It walks the adapter's child lists and the cached TestTaskData for the
 * current pendingDate, and sets checked on every item whose id matches. It then asks the adapter
 * to redraw.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;

import java.util.Iterator;
import java.util.List;

/**
 * 日期样式练习列表任务上传广播接收器
 *
 */
class DateStyleUploadReceiver extends BroadcastReceiver {
    final TestDateStyleActivity activity;

    DateStyleUploadReceiver(TestDateStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A broadcast with no fromType extra defaults to 1, so it is handled the same as one sent
        // with fromType 1.
        if (action.equals("com.yy.android.easyoral.upload_answer_success") && intent.getIntExtra("fromType", 1) == 1) {
            // A missing taskId gives -1, which matches only an item whose id is -1.
            int taskId = intent.getIntExtra("taskId", -1);
            // 在适配器数据和缓存数据中都标记该任务已完成
            Iterator iterator = activity.taskAdapter.getChildren().iterator();
            // Each element of getChildren is one group's List of TaskItem. The inner loop never
            // stops at the first match, so every item carrying the id, in any group, is marked.
            while (iterator.hasNext()) {
                TaskItem taskItem;
                List<TaskItem> mTaskList = (List<TaskItem>) iterator.next();
                for (Iterator iterator2 = mTaskList.iterator();
                        iterator2.hasNext(); ) {
                    taskItem = (TaskItem) iterator2.next();
                    if (taskItem.id == taskId) {
                        taskItem.checked = true;
                    }
                }
            }

            // Marking the cached copy as well keeps the checked state right when the data is later
            // taken from taskCache, as the child click listener does when it fills TestTaskState.
            TestTaskData data = activity.taskCache.get(activity.pendingDate);
            iterator = data.taskLists.iterator();
            while (iterator.hasNext()) {
                TaskItem taskItem;
                List<TaskItem> mTaskList = (List<TaskItem>) iterator.next();
                for (Iterator iterator2 = mTaskList.iterator();
                        iterator2.hasNext(); ) {
                    taskItem = (TaskItem) iterator2.next();
                    if (taskItem.id == taskId) {
                        taskItem.checked = true;
                    }
                }
            }
            // The redraw runs after both passes so the new checked marks appear at once.
            activity.taskAdapter.notifyDataSetChanged();
        }

    }
}
