/*
 * Bridges the share-detail listener to the caller's ResultCallback. On both outcomes it first
 * resets DataManager slot 7, which getTestItemShareDetail stamps. A failure passes only the reason
 * and drops errcode.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class ShareDetailCallback implements ResultListener<ShareInfo> {
	
	final ResultCallback callback;
	final DataManager outer;

	ShareDetailCallback(DataManager dataManager, ResultCallback callback)
	{
		this.outer = dataManager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ShareInfo result)
	{
		outer.setThrottled(7, false);
		callback.onResult(true, result, null);
	}

	@Override
	public void onFailure(int errcode, String reason)
	{
		outer.setThrottled(7, false);
		callback.onResult(false, null, reason);
	}

}
