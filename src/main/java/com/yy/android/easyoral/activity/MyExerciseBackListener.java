/*
 * Action handler that asks MyExerciseActivity to load newer entries through loadNewer and returns
 * true from handle.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.ActionHandler;

class MyExerciseBackListener implements ActionHandler
{
	final MyExerciseActivity activity;

	MyExerciseBackListener(MyExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean handle()
	{
		activity.loadNewer();
		return true;
	}

}
