/*
 * Opens QuestionDetailActivity for a tapped task in the activity's list adapter. First it points
 * the shared TestTaskState at the activity's task data. taskPosition then holds the cover flow's
 * selected group and the tapped row. The item sent in the intent comes from
 * TestTaskState.getCurrentTaskItem, called after those writes.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.global.TestTaskState;
import com.yy.android.easyoral.analytics.StatHelper;

class CategoryTaskItemClickListener implements AdapterView.OnItemClickListener {
    final TPOTaskListActivity activity;

    CategoryTaskItemClickListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        TestTaskData.TaskItem item = activity.listAdapter.getItem(position);
        // A null item at the position is only logged, and nothing is opened.
        if (item == null) {
            Logger.error(activity.logTag, "onItemClick item=" + item);
        } else {
            StatHelper.trackEvent(activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                    "\u8fdb\u5165\u3010\u7ec3\u4e60\u8be6\u60c5\u3011");
            // Set before getCurrentTaskItem is called below; for example, cover group 2 and row 5
            // give taskPosition {2, 5}.
            TestTaskState.testTaskData = activity.taskData;
            TestTaskState.taskPosition[0] = activity.coverFlow.getSelectedItemPosition();
            TestTaskState.taskPosition[1] = position;
            Intent intent = new Intent();
            intent.putExtra("categoryName", activity.category.name);
            intent.putExtra("categoryId", activity.category.id);
            intent.putExtra("fromType", 1);
            intent.putExtra("taskItem", TestTaskState.getCurrentTaskItem());
            intent.setClass(activity, QuestionDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
