/*
 * Bridges the detail listener to the caller's ResultCallback. On both outcomes it first resets
 * DataManager slot 4, so getTestItemDetail can run again at once. A failure passes only the reason
 * and drops errcode.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class QuestionDetailCallback implements ResultListener<QuestionDetailInfoData> {

	final ResultCallback callback;
	final DataManager outer;

	QuestionDetailCallback(DataManager dataManager, ResultCallback callback)
	{
		this.outer = dataManager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(QuestionDetailInfoData result)
	{
		outer.setThrottled(4, false);
		callback.onResult(true, result, null);
	}

	@Override
	public void onFailure(int errcode, String reason)
	{
		outer.setThrottled(4, false);
		callback.onResult(false, null, reason);
	}

}
