/*
 * Applies a loaded task list to MyExerciseTaskActivity. The first successful result becomes
 * taskList, goes to the adapter, shows or hides the empty layout by item count and sets the
 * loading view to state 1; later results are appended through the adapter. On failure any error
 * text is shown, and state 3 is set only while no list has loaded.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;

class MyExerciseTaskCallback implements ResultCallback<MyExerciseTaskList>
{
	final MyExerciseTaskActivity activity;

	MyExerciseTaskCallback(MyExerciseTaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, MyExerciseTaskList data, String error)
	{
		if (result && data != null)
		{
			// A null taskList marks the first load; nothing here clears it again, so every later
			// success appends.
			if (activity.taskList == null)
			{
				activity.taskList = data;
				activity.adapter.setTaskList(activity.taskList);
				// data.items must be non-null here.
				if (data.items.size() == 0)
				{
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					activity.emptyLayout.setVisibility(View.GONE);
				}
				activity.loadingView.setState(1);
			}
			else
			{
				activity.adapter.appendTasks(data);
			}
		}
		else
		{
			if (error != null && !error.equals(""))
			{
				ToastUtils.showToast(error);
			}

			// After a first success, later failures keep the loaded list on screen.
			if (activity.taskList == null)
			{
				activity.loadingView.setState(3);
			}
		}
	}
}
