/*
 * Adapts the listener for getMyCommentShareList to the caller's ResultCallback. On either outcome
 * it first frees DataManager slot 28 and then reports. A failure passes on only the reason;
 * errcode is dropped.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class AnswerShareListCallback implements ResultListener<QuestionShareList> {
	
	final ResultCallback callback;
	final DataManager outer;

	AnswerShareListCallback(DataManager dataManager, ResultCallback callback)
	{
		this.outer = dataManager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(QuestionShareList result)
	{
		outer.setThrottled(28, false);
		callback.onResult(true, result, null);
	}

	@Override
	public void onFailure(int errcode, String reason)
	{
		outer.setThrottled(28, false);
		callback.onResult(false, null, reason);
	}

}
