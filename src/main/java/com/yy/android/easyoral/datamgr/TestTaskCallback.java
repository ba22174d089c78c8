/*
 * Reports the date-based question list to the caller's ResultCallback after freeing DataManager
 * slot 2, which getQuestionsByDate stamps. Success carries the TestTaskData, and failure carries
 * only the reason.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class TestTaskCallback implements ResultListener<TestTaskData>
{
	
	final ResultCallback callback;
	final DataManager outer;
	

	TestTaskCallback(DataManager dataManager, ResultCallback resultcallback) {
		this.outer = dataManager;
		this.callback = resultcallback;
		
	}

	@Override
	public void onSuccess(TestTaskData result)
	{
		outer.setThrottled(2, false);
		callback.onResult(true, result, null);
	}


	@Override
	public void onFailure(int errcode, String reason)
	{
		outer.setThrottled(2, false);
		callback.onResult(false, null, reason);
	}

}
