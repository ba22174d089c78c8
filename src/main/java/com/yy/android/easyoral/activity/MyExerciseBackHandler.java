/*
 * Retry condition for MyExerciseActivity that starts loadNewer and returns false, while
 * MyExerciseBackListener makes the same call and returns true.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.RetryCondition;

class MyExerciseBackHandler implements RetryCondition
{
	final MyExerciseActivity activity;

	MyExerciseBackHandler(MyExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean canRetry()
	{
		activity.loadNewer();
		return false;
	}
}
