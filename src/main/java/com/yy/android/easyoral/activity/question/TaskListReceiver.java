/*
 * Broadcast receiver for TPOTaskListActivity that acts on three actions. finish_all_question
 * finishes the activity. finish_last_question_detail_activity moves the cover flow to the group in
 * TestTaskState.taskPosition[0]. upload_answer_success with fromType 1, the default when the extra
 * is missing, marks every task with the received id as checked in four places: the list adapter,
 * the expanded adapter, the category task lists and the selected task lists. It then refreshes all
 * four adapters.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.global.TestTaskState;

import java.util.Iterator;
import java.util.List;

class TaskListReceiver extends BroadcastReceiver {
    final TPOTaskListActivity activity;

    TaskListReceiver(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.yy.android.easyoral.finish_all_question")) {
            activity.finish();
        } else if (action.equals("com.yy.android.easyoral.finish_last_question_detail_activity")) {
            activity.coverFlow.setSelection(TestTaskState.taskPosition[0]);
        } else if (action.equals("com.yy.android.easyoral.upload_answer_success")
                && intent.getIntExtra("fromType", 1) == 1) {
            // mark the answered task as finished everywhere it is listed
            int taskId = intent.getIntExtra("taskId", -1);
            // A missing taskId extra defaults to -1, which matches only items whose id is -1.
            for (TestTaskData.TaskItem item : activity.listAdapter.getItems()) {
                if (item.id == taskId) {
                    item.checked = true;
                }
            }
            for (TestTaskData.TaskItem item : activity.expandedAdapter.getItems()) {
                if (item.id == taskId) {
                    item.checked = true;
                }
            }
            // No loop stops at its first match, so every item with that id in every list is set.
            Iterator<List<TestTaskData.TaskItem>> iterator = activity.taskData.taskLists.iterator();
            while (iterator.hasNext()) {
                for (TestTaskData.TaskItem item : iterator.next()) {
                    if (item.id == taskId) {
                        item.checked = true;
                    }
                }
            }
            Iterator<List<TestTaskData.TaskItem>> tpoIterator = activity.selectedTaskData.taskLists.iterator();
            while (tpoIterator.hasNext()) {
                for (TestTaskData.TaskItem item : tpoIterator.next()) {
                    if (item.id == taskId) {
                        item.checked = true;
                    }
                }
            }
            // All four adapters are refreshed because the checked flag changed in the items they
            // show.
            activity.coverAdapter.notifyDataSetChanged();
            activity.gridAdapter.notifyDataSetChanged();
            activity.listAdapter.notifyDataSetChanged();
            activity.expandedAdapter.notifyDataSetChanged();
        }
    }
}
