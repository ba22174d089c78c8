/*
 * Resume delegate for MyExerciseActivity: on resume, if hasMore is true, it sets the footer to
 * state 2 and calls loadNewer; if hasMore is false, nothing reloads.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.common.activity.delegate.ResumeDelegate;

class MyExerciseResumeListener implements ResumeDelegate
{
	final MyExerciseActivity activity;

	MyExerciseResumeListener(MyExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResume()
	{
		// 恢复界面时重新加载列表
		if (activity.hasMore)
		{
			activity.footerView.setState(2);
			activity.loadNewer();
		}
	}
}
