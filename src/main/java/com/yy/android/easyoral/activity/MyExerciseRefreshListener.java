/*
 * Action listener whose onAction asks MyExerciseActivity to load older entries through loadOlder.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.ActionListener;

class MyExerciseRefreshListener implements ActionListener
{
	final MyExerciseActivity activity;

	MyExerciseRefreshListener(MyExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAction()
	{
		activity.loadOlder();
	}

}
