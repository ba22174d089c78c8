/*
 * Toggles a task group open or closed when its header is tapped, reading the group position that
 * TaskListAdapter stores under the group_name tag id; expanding a group also selects it.
 */
package com.yy.android.easyoral.adapter;

import android.view.View;

import com.yy.android.easyoral.R;

class GroupClickListener implements View.OnClickListener {
	final TaskListAdapter owner;
	
	GroupClickListener(TaskListAdapter a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		int groupPosition = (Integer)v.getTag(R.id.group_name);
		if (owner.listView.isGroupExpanded(groupPosition)) {
			owner.listView.collapseGroup(groupPosition);
		} else {
			owner.listView.expandGroup(groupPosition);
			owner.listView.setSelectedGroup(groupPosition);
		}
	}
}
