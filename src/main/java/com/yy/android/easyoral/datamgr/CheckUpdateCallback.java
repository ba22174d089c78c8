/*
 * Passes a CheckUpdateResult outcome straight to a ResultCallback without calling setThrottled:
 * success yields true with the result, failure yields false, null data and the message, dropping
 * the numeric code.
 */
package com.yy.android.easyoral.datamgr;

import com.yy.android.easyoral.datamgr.entity.CheckUpdateResult;
import com.yy.android.easyoral.datamgr.io.ResultListener;

class CheckUpdateCallback implements ResultListener<CheckUpdateResult> {

	final DataManager manager;
	final ResultCallback callback;

	CheckUpdateCallback(DataManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(CheckUpdateResult entity) {
		callback.onResult(true, entity, null);
	}

	@Override
	public void onFailure(int code, String msg) {
		callback.onResult(false, null, msg);
	}

}
