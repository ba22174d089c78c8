/*
 * Forwards an exercise-list load result to MyExerciseActivity.handleLoadResult, passing 10 and
 * false; MyExerciseRefreshCallback differs only in passing true.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;

class MyExerciseLoadCallback implements ResultCallback<MyExerciseListData>
{
	final MyExerciseActivity activity;

	MyExerciseLoadCallback(MyExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, MyExerciseListData data, String error)
	{
		activity.handleLoadResult(result, data, 10,
				error, false);
	}
}
