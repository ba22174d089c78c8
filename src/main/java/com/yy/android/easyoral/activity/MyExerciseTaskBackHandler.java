/*
 * Retry condition for MyExerciseTaskActivity that starts loadTasks again and then returns false
 * from canRetry.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

class MyExerciseTaskBackHandler implements RetryCondition
{
	final MyExerciseTaskActivity activity;

	MyExerciseTaskBackHandler(MyExerciseTaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean canRetry()
	{
		activity.loadTasks();
		return false;
	}
}
