/*
 * Result callback for MyNewCommentListActivity requests that ignores every outcome: success, data
 * and error text are all discarded, and the caller gets no feedback.
 */
package com.yy.android.easyoral.activity;

import com.yy.android.easyoral.datamgr.ResultCallback;
import com.yy.android.easyoral.datamgr.entity.EmptyData;

class NoOpCommentCallback implements ResultCallback<EmptyData>
{
	final MyNewCommentListActivity activity;

	NoOpCommentCallback(MyNewCommentListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, EmptyData data, String error)
	{
	}
}
