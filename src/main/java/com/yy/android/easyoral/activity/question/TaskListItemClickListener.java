/*
 * When a date is tapped in the TPO task list, it moves the cover flow to the same position and
 * then calls toggleList with false on the activity.
 */
package com.yy.android.easyoral.activity.question;

import android.view.View;
import android.widget.AdapterView;

/**
 * 任务列表项（日期）点击回调监听器
 *
 */
class TaskListItemClickListener implements AdapterView.OnItemClickListener {
    final TPOTaskListActivity activity;

    TaskListItemClickListener(TPOTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.coverFlow.setSelection(position);
        activity.toggleList(false);
    }
}
