/*
 * Broadcast receiver on the scene task list that marks tasks as checked after an answer upload
 * succeeds and then redraws the list.
 */
package com.yy.android.easyoral.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.android.easyoral.datamgr.entity.TestTaskData;

class UploadSuccessReceiver extends BroadcastReceiver {

    final SceneTaskListActivity activity;

    UploadSuccessReceiver(SceneTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.yy.android.easyoral.upload_answer_success")) {
            // A missing fromType defaults to 1, so only broadcasts sent with fromType 3 change
            // anything.
            int fromType = intent.getIntExtra("fromType", 1);
            if (fromType == 3) {
                int taskId = intent.getIntExtra("taskId", -1);
                // Every item with the matching id is checked, not only the first.
                for (TestTaskData.TaskItem item : activity.adapter.getItems()) {
                    if (item.id == taskId) {
                        item.checked = true;
                    }
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
