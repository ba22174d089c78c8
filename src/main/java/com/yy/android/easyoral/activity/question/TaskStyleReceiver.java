/*
 * Listens for two broadcasts on the task-style practice list. A finish-all-question action closes
 * the activity. An upload-success action with fromType 1 marks the matching task as checked in
 * both the adapter's child lists and the activity's emptyTask data, then redraws the list.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;

import java.util.Iterator;
import java.util.List;

/**
 * 按文件练习列表ACTION监听器
 *
 */
class TaskStyleReceiver extends BroadcastReceiver {
    final TestTaskStyleActivity activity;

    TaskStyleReceiver(TestTaskStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.yy.android.easyoral.finish_all_question")) {
            activity.finish();
        } else if (action.equals("com.yy.android.easyoral.upload_answer_success") && intent.getIntExtra("fromType", 1) == 1) {
            int taskId = intent.getIntExtra("taskId", -1);
            // 在适配器数据和当前数据中都标记该任务已完成
            Iterator iterator = activity.subjectAdapter.getChildren().iterator();
            // The loops never stop early, so every item with the matching id, in every group, is
            // marked.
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

            // emptyTask is also what the child click listener hands to TestTaskState, so marking
            // it keeps the detail screen's data in step with the list.
            iterator = activity.emptyTask.taskLists.iterator();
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
            activity.subjectAdapter.notifyDataSetChanged();
        }
    }
}
