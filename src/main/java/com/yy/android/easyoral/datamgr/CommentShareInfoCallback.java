/*
 * Relays a ShareInfo outcome straight to a ResultCallback with no setThrottled call: success
 * yields true and the ShareInfo, failure yields false, null data and the message while the numeric
 * code is discarded.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.QuestionShareList.ShareInfo;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class CommentShareInfoCallback implements ResultListener<ShareInfo> {

	final DataManager manager;
	final ResultCallback callback;

	CommentShareInfoCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ShareInfo entity) {
		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {
		callback.onResult(false, null, msg);
	}

}
