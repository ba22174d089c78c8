/*
 * Forwards the answer-share upload's outcome to the caller's ResultCallback: success with the
 * ShareInfo, failure with only the reason. It resets no throttle slot, because shareQuestionAnswer
 * never stamps one.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class ShareInfoCallback implements ResultListener<ShareInfo> {
	
	final ResultCallback callback;
	final DataManager outer;
	
	ShareInfoCallback(DataManager dataManager, ResultCallback callback)
	{
		this.outer = dataManager;
		this.callback = callback;
	}
	@Override
	public void onSuccess(ShareInfo result)
	{
		callback.onResult(true, result, null);
	}

	@Override
	public void onFailure(int errcode, String reason)
	{
		callback.onResult(false, null, reason);
	}

}
