/*
 * Click listener that closes MyExerciseTaskActivity through finish, with no event or confirmation.
 */
package com.yy.android.easyoral.activity;

import android.view.View;

class MyExerciseTaskCloseListener implements View.OnClickListener
{
	final MyExerciseTaskActivity activity;

	MyExerciseTaskCloseListener(MyExerciseTaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
