/*
 * Unlike the fixed-slot listeners, this one receives the slot to free as requestType.
 * getAnswerShareList passes 24 for the signed-in user's own list and 6 otherwise. On both outcomes
 * that slot is reset before the caller's ResultCallback runs, and a failure passes the reason but
 * not errcode.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class ShareListCallback implements ResultListener<QuestionShareList> {

	final ResultCallback callback;
	final int requestType;
	final DataManager outer;

	ShareListCallback(DataManager dataManager, int requestType, ResultCallback callback)
	{
		this.outer = dataManager;
		this.requestType = requestType;
		this.callback = callback;
	}

	@Override
	public void onSuccess(QuestionShareList result)
	{
		outer.setThrottled(requestType, false);
		callback.onResult(true, result, null);
	}

	@Override
	public void onFailure(int errcode, String reason)
	{
		outer.setThrottled(requestType, false);
		callback.onResult(false, null, reason);
	}

}
