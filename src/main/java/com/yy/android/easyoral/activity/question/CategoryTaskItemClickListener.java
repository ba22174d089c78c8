package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.practice.PracticeSession;
import com.yy.android.easyoral.stats.StatsReporter;

/**
 * Opens a category task and records its position so the session can step to the next one.
 */
class CategoryTaskItemClickListener implements AdapterView.OnItemClickListener {
    final TPOTaskListActivity activity;

    CategoryTaskItemClickListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        TestTaskData.TaskItem item = (TestTaskData.TaskItem) activity.taskAdapter.getItem(position);
        // A null item is only logged; nothing opens.
        if (item == null) {
            Logger.error(activity.logTag, "onItemClick item=" + item);
        } else {
            StatsReporter.reportEvent(activity, "\u4e8b\u4ef6\u7edf\u8ba1",
                    "\u8fdb\u5165\u3010\u7ec3\u4e60\u8be6\u60c5\u3011");
            PracticeSession.taskData = activity.categoryData;
            // taskPosition holds [picked category index, item index in that list];
            // currentTaskItem() reads from it.
            PracticeSession.taskPosition[0] = activity.categoryPicker.getSelectedItemPosition();
            PracticeSession.taskPosition[1] = position;
            Intent intent = new Intent();
            intent.putExtra("categoryName", activity.category.name);
            intent.putExtra("categoryId", activity.category.id);
            intent.putExtra("fromType", 1);
            intent.putExtra("taskItem", PracticeSession.currentTaskItem());
            intent.setClass(activity, QuestionDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
