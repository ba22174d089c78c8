/*
 * Item click listener that records an analytics event and opens QuestionDetailActivity for the
 * clicked task, with its category and task item.
 */
package com.yy.android.easyoral.activity.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

class SceneTaskItemClickListener implements AdapterView.OnItemClickListener {
    final SceneTaskListActivity activity;

    SceneTaskItemClickListener(SceneTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatHelper.trackEvent(activity, "事件统计", "进入【练习详情】");

        Intent intent = new Intent();
        TestTaskData.TaskItem taskItem = activity.adapter.getItem(position);
        // The event is tracked before this check, so a position with no item is still counted but
        // opens nothing.
        if (taskItem == null) {
            return;
        }
        intent.putExtra("categoryName", activity.categoryName);
        intent.putExtra("categoryId", activity.categoryId);
        // fromType 3 is the value SceneTaskLaunchClickListener checks to finish the detail screen
        // instead of opening another scene list.
        intent.putExtra("fromType", 3);
        intent.putExtra("taskItem", taskItem);
        intent.setClass(activity.context, QuestionDetailActivity.class);
        activity.startActivity(intent);
    }
}
