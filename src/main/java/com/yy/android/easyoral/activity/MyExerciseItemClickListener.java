/*
 * Opens QuestionDetailActivity for a tapped exercise in MyExerciseActivity. It looks the item up
 * in the adapter and builds a TestTaskData.TaskItem from the item's subject id and title plus the
 * activity's task id. The two branches differ only in the category name and the fromType extra, 4
 * when isMyExercise is true and 2 otherwise; categoryId is -1 in both.
 */
package com.yy.android.easyoral.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.android.easyoral.activity.question.QuestionDetailActivity;
import com.yy.android.easyoral.analytics.StatHelper;
import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

class MyExerciseItemClickListener implements AdapterView.OnItemClickListener
{
	final MyExerciseActivity activity;

	MyExerciseItemClickListener(MyExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The adapter is indexed by the row id narrowed to int, not by position, so the adapter's
		// getItemId must return the index that getItem expects.
		MyExerciseListData.ExerciseItem item = (MyExerciseListData.ExerciseItem) activity.adapter
				.getItem((int) id);
		// A null item opens nothing and records no event.
		if (item != null)
		{
			Intent intent = new Intent();

			if (activity.isMyExercise)
			{
				// Both branches record the same event label.
				StatHelper.trackEvent(activity.context, "事件统计", "进入【我的-练习详情】");
				intent.putExtra("categoryName", "我的答题");
				intent.putExtra("categoryId", -1);
				intent.putExtra("fromType", 4);

				// The new TaskItem carries only id, taskId and title; its other fields keep their
				// defaults.
				TestTaskData.TaskItem taskItem = new TestTaskData.TaskItem();
				taskItem.id = item.subjectId;
				// activity.task must be non-null here, or this line throws.
				taskItem.taskId = activity.task.taskId;
				taskItem.title = item.title;
				intent.putExtra("taskItem", taskItem);
				intent.setClass(activity,
						QuestionDetailActivity.class);
				activity.startActivity(intent);
			}
			else
			{
				StatHelper.trackEvent(activity.context, "事件统计", "进入【我的-练习详情】");
				intent.putExtra("categoryName", "我的点评");
				intent.putExtra("categoryId", -1);
				intent.putExtra("fromType", 2);

				TestTaskData.TaskItem taskItem = new TestTaskData.TaskItem();
				taskItem.id = item.subjectId;
				taskItem.taskId = activity.task.taskId;
				taskItem.title = item.title;
				intent.putExtra("taskItem", taskItem);
				intent.setClass(activity,
						QuestionDetailActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
