/*
 * Forwards an exercise-list load result to MyExerciseActivity.handleLoadResult, passing 10 and
 * true; MyExerciseLoadCallback differs only in passing false.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;

class MyExerciseRefreshCallback implements ResultCallback<MyExerciseListData>
{
	final MyExerciseActivity activity;

	MyExerciseRefreshCallback(MyExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, MyExerciseListData data, String error)
	{
		activity.handleLoadResult(result, data, 10,
				error, true);
	}
}
