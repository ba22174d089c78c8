/*
 * Keeps at most one date group open in the activity's expandable list. The index of the open group
 * is tracked in the activity's expandedGroup field, where -1 means no group is open.
 */
package com.yy.android.easyoral.activity.question;

import android.widget.ExpandableListView;

/**
 * 日期分组展开监听器
 *
 */
class DateGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final TestDateStyleActivity activity;

    DateGroupExpandListener(TestDateStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // 只保持一个分组展开
        if (activity.expandedGroup == -1) {
            activity.expandedGroup = groupPosition;
        } else if (activity.expandedGroup != groupPosition) {
            // For example, expanding group 2 while group 0 is open collapses 0 first and then
            // records 2 as the open group.
            activity.expandableList.collapseGroup(activity.expandedGroup);
            activity.expandedGroup = groupPosition;
        }
    }
}
