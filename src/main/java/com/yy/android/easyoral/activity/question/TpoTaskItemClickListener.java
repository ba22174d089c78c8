/*
 * Opens QuestionDetailActivity for a tapped task in the expanded adapter. It points TestTaskState
 * at the selected task data with group 0 and the tapped row, then sends the item from
 * getCurrentTaskItem. The intent carries category id 1009 with the activity category's name, not
 * that category's id.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.analytics.StatHelper;

class TpoTaskItemClickListener implements AdapterView.OnItemClickListener {
    final TPOTaskListActivity activity;

    TpoTaskItemClickListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        TestTaskData.TaskItem item = activity.expandedAdapter.getItem(position);
        if (item == null) {
            Logger.error(activity.logTag, "onItemClick item=" + item);
        } else {
            StatHelper.trackEvent(activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                    "\u8fdb\u5165\u3010\u7ec3\u4e60\u8be6\u60c5\u3011");
            TestTaskState.testTaskData = activity.selectedTaskData;
            // Group is fixed at 0, matching the first list that TpoTaskDataCallback shows; tapping
            // row 3 sets taskPosition to {0, 3}.
            TestTaskState.taskPosition[0] = 0;
            TestTaskState.taskPosition[1] = position;
            Intent intent = new Intent();
            intent.putExtra("categoryName", activity.category.name);
            intent.putExtra("categoryId", 1009);
            intent.putExtra("fromType", 1);
            intent.putExtra("taskItem", TestTaskState.getCurrentTaskItem());
            intent.setClass(activity, QuestionDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
