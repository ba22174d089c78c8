/*
 * Opens MyExerciseActivity for a tapped task in MyExerciseTaskActivity, passing the task item and
 * the isMyExercise flag as extras and starting it for a result with request code 1. An analytics
 * event is logged first, and both branches of the isMyExercise check log the same label.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;

class MyExerciseTaskItemClickListener implements AdapterView.OnItemClickListener
{
	final MyExerciseTaskActivity activity;

	MyExerciseTaskItemClickListener(MyExerciseTaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		if (activity.isMyExercise)
		{
			StatHelper.trackEvent(activity.context, "事件统计", "进入【我的-练习列表】");
		}
		else
		{
			StatHelper.trackEvent(activity.context, "事件统计", "进入【我的-练习列表】");
		}

		Intent intent = new Intent();
		// As in the exercise list, the row id narrowed to int is the adapter index, not the
		// position.
		MyExerciseTaskList.ExerciseTaskItem item = (MyExerciseTaskList.ExerciseTaskItem) activity.adapter
				.getItem((int) id);

		// The event above is recorded even when the item is null and nothing opens.
		if (item != null)
		{
			intent.putExtra("task", item);
			intent.putExtra("isMyExercise", activity.isMyExercise);
			intent.setClass(activity, MyExerciseActivity.class);
			activity.startActivityForResult(intent, 1);
		}

	}
}
